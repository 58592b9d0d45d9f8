/*
 * Maps a node to the first port of its realizer's PortPair in the given graph, or to an origin
 * point when the realizer has no ports.
 */
package graph.treemodel;

import app.geom.Dimension2;
import app.graphics.Graph2D;
import app.graphics.print.PortPair;
import app.lookup.Node;
import app.util.PropertyMapBase;

public class NodeCoordinateMap extends PropertyMapBase {

  private final Graph2D graph;
  /**
   * The same instance is returned for every node without ports.
   */
  private Dimension2 defaultPoint = new Dimension2(0.0, 0.0);

  public NodeCoordinateMap(Graph2D graph) {
    this.graph = graph;
  }

  public Object get(Object node) {
    PortPair p = graph.getNodeRealizer((Node) node).getPorts();
    if (p != null) {
      return p.getFirst();
    } else {
      return defaultPoint;
    }
  }

}

/*
 * Keeps chosen nodes in place around a change of the layout: fix records their positions, restore
 * puts them back.
 */
package graph.tools;

import app.layout.LayoutGraph;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.geom.Point;

import java.util.HashMap;
import java.util.Map;

public class NodeFixer {

  private final LayoutGraph graph;
  private final Map<Node, Point> fixed = new HashMap<>();

  public NodeFixer(LayoutGraph graph) {
    this.graph = graph;
  }

  public void fix(NodeArray nodes) {
    for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
      fixed.put(nc.node(), graph.getLocation(nc.node()));
    }
  }

  public void restore() {
    for (Map.Entry<Node, Point> e : fixed.entrySet()) {
      graph.labelOf(e.getKey()).setLocation(e.getValue().getX(), e.getValue().getY());
    }
  }
}

/*
 * The nodes of a layout state seen as one group, with the centre of their boxes.
 */
package graph.layout.force;

import app.layout.LayoutGraph;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.awt.geom.Rectangle2D;

/**
 * Treats all nodes of a layout state's graph as one group. The centre getters take the middle of
 * the union of every node box, rebuilt from the graph on each call, and getNodeAdapter wraps the
 * state's force node for a node.
 */
public class NodeGroup {

  private final LayoutState state;

  public NodeGroup(LayoutState state) {
    this.state = state;
  }

  LayoutGraph getGraph() {
    return state.getGraph();
  }

  NodeAdapter getNodeAdapter(Node n) {
    return new NodeAdapter(state.getForceNode(n));
  }

  double getCenterX() {
    return bounds().getCenterX();
  }

  double getCenterY() {
    return bounds().getCenterY();
  }

  private Rectangle2D bounds() {
    Rectangle2D r = null;
    for (NodeCursor nc = getGraph().nodes(); nc.ok(); nc.next()) {
      Rectangle2D box = getGraph().getBounds(nc.node());
      r = r == null ? box : r.createUnion(box);
    }
    // With no nodes the union stays null, so an empty rectangle at the origin gives the centre (0,
    // 0).
    return r != null ? r : new Rectangle2D.Double();
  }
}

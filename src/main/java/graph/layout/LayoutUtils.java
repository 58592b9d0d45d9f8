/*
 * Moves groups of nodes.
 */
package graph.layout;

import app.layout.LayoutGraph;
import app.lookup.Node;
import app.lookup.NodeCursor;

public class LayoutUtils {

  /** Moves the nodes of the cursor by (dx, dy). */
  public static void translate(LayoutGraph graph, NodeCursor nodes, double dx, double dy) {
    for (; nodes.ok(); nodes.next()) {
      Node n = nodes.node();
      graph.labelOf(n).setLocation(graph.getX(n) + dx, graph.getY(n) + dy);
    }
  }
}

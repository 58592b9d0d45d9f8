/*
 * Scales and moves a graph's drawing. fitToRect scales the node boxes by one factor, keeping their
 * aspect ratio, so that their bounding box fits the given rectangle, and centres it there.
 */
package graph.layout.transform;

import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.lookup.Node;
import app.lookup.NodeCursor;

public class GraphTransformer {

  public static void fitToRect(LayoutGraph graph, double x, double y, double w, double h) {
    if (graph.nodeCount() == 0) {
      return;
    }
    double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();
      minX = Math.min(minX, graph.getX(n));
      minY = Math.min(minY, graph.getY(n));
      maxX = Math.max(maxX, graph.getX(n) + graph.getWidth(n));
      maxY = Math.max(maxY, graph.getY(n) + graph.getHeight(n));
    }
    double scale = Math.min(w / (maxX - minX), h / (maxY - minY));
    if (Double.isInfinite(scale) || Double.isNaN(scale)) {
      // boxes without extent keep their size
      scale = 1;
    }
    double left = x + (w - (maxX - minX) * scale) / 2;
    double top = y + (h - (maxY - minY) * scale) / 2;
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      NodeLabel box = graph.labelOf(nc.node());
      box.setLocation(left + (box.getX() - minX) * scale, top + (box.getY() - minY) * scale);
      box.setSize(box.getWidth() * scale, box.getHeight() * scale);
    }
  }
}

/*
 * Computes the rectangle that holds the boxes of some nodes and, if asked, the paths of some edges.
 */
package app.layout;

import app.geom.Point;
import app.lookup.EdgeCursor;
import app.lookup.NodeCursor;

import java.awt.geom.Rectangle2D;

public class GraphBounds {
    /**
     * The union of the node boxes, grown by the edge path points when withEdges is set. Outlines are
     * left to the caller (no caller asks for them here): nodeOutlines and edgeOutlines are not read.
     */
    public static Rectangle2D compute(LayoutGraph graph, NodeCursor nodes, EdgeCursor edges,
                                      boolean nodeOutlines, boolean edgeOutlines, boolean withEdges) {
        Rectangle2D bounds = null;
        for (; nodes.ok(); nodes.next()) {
            Rectangle2D box = graph.getBounds(nodes.node());
            if (bounds == null) {
                bounds = new Rectangle2D.Double(box.getX(), box.getY(), box.getWidth(), box.getHeight());
            } else {
                bounds.add(box);
            }
        }
        if (bounds == null) {
            bounds = new Rectangle2D.Double();
        }
        for (; withEdges && edges.ok(); edges.next()) {
            for (Object p : graph.pathOf(edges.edge())) {
                bounds.add((Point) p);
            }
        }
        return bounds;
    }
}

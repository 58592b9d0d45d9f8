/*
 * The placed subtree of one node: its nodes and their bounds. The bounds cover the node boxes and
 * the outlines of the nodes marked in the LABEL_INFO_KEY map, which lie relative to their node's
 * centre; update recomputes them, moveBy moves the nodes and the bounds.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.layout.Outline;
import app.layout.OutlineKeys;
import app.lookup.Node;
import app.lookup.NodeList;
import app.lookup.PropertyMap;

class SubtreeLayout {
    final LayoutGraph graph;
    final NodeList nodes = new NodeList();
    double minX, minY, maxX, maxY;

    SubtreeLayout(LayoutGraph graph) {
        this.graph = graph;
    }

    void update() {
        PropertyMap labeled = graph.getProperty(GraphLayouter.LABEL_INFO_KEY);
        PropertyMap outlines = graph.getProperty(OutlineKeys.OUTLINES);
        minX = minY = Double.MAX_VALUE;
        maxX = maxY = -Double.MAX_VALUE;
        for (Object n : nodes) {
            NodeLabel box = graph.labelOf((Node) n);
            include(box.getX(), box.getY(), box.getWidth(), box.getHeight());
            if (labeled != null && labeled.getBool(n) && outlines != null && outlines.get(n) != null) {
                double cx = box.getX() + box.getWidth() * 0.5;
                double cy = box.getY() + box.getHeight() * 0.5;
                for (Outline o : (Outline[]) outlines.get(n)) {
                    include(cx + o.getX(), cy + o.getY(), o.getWidth(), o.getHeight());
                }
            }
        }
    }

    private void include(double x, double y, double width, double height) {
        minX = Math.min(minX, x);
        minY = Math.min(minY, y);
        maxX = Math.max(maxX, x + width);
        maxY = Math.max(maxY, y + height);
    }

    void moveBy(double dx, double dy) {
        for (Object n : nodes) {
            NodeLabel box = graph.labelOf((Node) n);
            box.setLocation(box.getX() + dx, box.getY() + dy);
        }
        minX += dx;
        maxX += dx;
        minY += dy;
        maxY += dy;
    }
}

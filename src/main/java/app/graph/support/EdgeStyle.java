/*
 * Gives every edge an orthogonal path from the centre of its source to the centre of its target.
 * The path leaves the source horizontally when horizontal is set, and enters the target
 * vertically when vertical is set, otherwise horizontally; flipped turns every leg. When the
 * first and the last leg run the same way, a third leg crosses between them half way. The
 * priority is only kept.
 */
package app.graph.support;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.NodeList;

public class EdgeStyle implements LayoutEngine {
    private boolean horizontal;
    private boolean vertical;
    private boolean flipped;
    private int priority;

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void doLayout(LayoutGraph graph) {
        final boolean firstHorizontal = horizontal != flipped;
        final boolean lastHorizontal = vertical == flipped;
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            Point s = graph.pointOf(e.source());
            Point t = graph.pointOf(e.target());
            NodeList path = new NodeList();
            path.add(s);
            if (firstHorizontal && lastHorizontal) {
                addPoint(path, (s.x + t.x) / 2, s.y);
                addPoint(path, (s.x + t.x) / 2, t.y);
            } else if (!firstHorizontal && !lastHorizontal) {
                addPoint(path, s.x, (s.y + t.y) / 2);
                addPoint(path, t.x, (s.y + t.y) / 2);
            } else if (firstHorizontal) {
                addPoint(path, t.x, s.y);
            } else {
                addPoint(path, s.x, t.y);
            }
            if (path.size() == 1) {
                path.add(t);
            } else {
                addPoint(path, t.x, t.y);
            }
            graph.setPath(e, path);
        }
    }

    /**
     * Appends the point unless the path already ends there; the target is added even so when it
     * would be the only point after the source.
     */
    private static void addPoint(NodeList path, double x, double y) {
        Point last = (Point) path.lastCell().getValue();
        if (last.x != x || last.y != y) {
            path.add(new Point(x, y));
        }
    }
}

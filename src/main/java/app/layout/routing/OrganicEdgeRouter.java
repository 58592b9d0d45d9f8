/*
 * Routes the edges true under ROUTE_EDGE_DPKEY (every edge without that map) as straight lines
 * between the end centres, except that the line goes around each other node whose box, grown by
 * MARGIN, it crosses: through one bend beside that node, half the box diagonal plus MARGIN from its
 * centre, on the side of the line the centre is not on.
 */
package app.layout.routing;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.LayoutStrategy;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.NodeList;
import app.lookup.PropertyMap;

import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.TreeMap;

public class OrganicEdgeRouter implements LayoutStrategy {
    public static final Object ROUTE_EDGE_DPKEY = "OrganicEdgeRouter.ROUTE_EDGE_DPKEY";
    static final double MARGIN = 10.0;

    public boolean isApplicable(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        PropertyMap selected = graph.getProperty(ROUTE_EDGE_DPKEY);
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            if (selected == null || selected.getBool(ec.edge())) {
                route(graph, ec.edge());
            }
        }
    }

    private static void route(LayoutGraph graph, Edge e) {
        Point s = graph.pointOf(e.source()), t = graph.pointOf(e.target());
        double length = Point.distance(s, t);
        Line2D line = new Line2D.Double(s, t);
        TreeMap<Double, Point> bends = new TreeMap<>();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node n = nc.node();
            Rectangle2D box = graph.getBounds(n);
            if (n == e.source() || n == e.target() || length == 0
                    || !line.intersects(box.getX() - MARGIN, box.getY() - MARGIN, box.getWidth() + 2 * MARGIN, box.getHeight() + 2 * MARGIN)) {
                continue;
            }
            Point c = graph.pointOf(n);
            double nx = (s.getY() - t.getY()) / length, ny = (t.getX() - s.getX()) / length;
            double side = (s.getX() - c.getX()) * nx + (s.getY() - c.getY()) * ny < 0 ? -1 : 1;
            double away = side * (Math.hypot(box.getWidth(), box.getHeight()) / 2 + MARGIN);
            double along = (c.getX() - s.getX()) * (t.getX() - s.getX()) + (c.getY() - s.getY()) * (t.getY() - s.getY());
            bends.put(along, new Point(c.getX() + nx * away, c.getY() + ny * away));
        }
        NodeList path = new NodeList();
        path.add(s);
        for (Point bend : bends.values()) {
            path.add(bend);
        }
        path.add(t);
        graph.setPath(e, path);
    }
}

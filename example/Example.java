/*
 * Builds four sized nodes and three edges, runs CompactorLayout once, then reads each node's box
 * and each edge's point path back from the graph and prints them. Every printed value is read
 * after doLayout returns.
 */
package example;

import app.geom.LayoutRect;
import app.geom.Point;
import app.layout.CompactorLayout;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.NodeCursor;

/**
 * Lays out four nodes and three edges with CompactorLayout and prints each node's box and each
 * edge's path.
 */
public class Example {
    public static void main(String[] args) {
        LayoutGraph graph = new LayoutGraph();
        // a and b both start with their corner at (0, 0), so they overlap before layout.
        Node a = node(graph, 0, 0, 40, 20);
        Node b = node(graph, 0, 0, 30, 30);
        Node c = node(graph, 10, 100, 20, 20);
        Node d = node(graph, 80, 100, 60, 40);
        graph.createEdge(a, b);
        graph.createEdge(a, c);
        graph.createEdge(b, d);

        CompactorLayout layout = new CompactorLayout();
        layout.setStyle((short) 1);
        layout.setLeftMargin((short) 1);
        // The loops below read the graph only after this call, so they print where the layout left
        // the nodes and edges.
        layout.doLayout(graph);

        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            LayoutRect r = graph.getBounds(nc.node());
            System.out.println("node " + nc.node().index() + ": x " + r.x + ", y " + r.y
                    + ", " + r.width + " x " + r.height);
        }
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            StringBuilder path = new StringBuilder();
            for (Object p : graph.pathOf(e)) {
                // pathOf yields untyped elements, so each one is cast to Point here.
                Point point = (Point) p;
                path.append(" (").append(point.getX()).append(", ").append(point.getY()).append(')');
            }
            System.out.println("edge " + e.source().index() + " -> " + e.target().index() + ":" + path);
        }
    }

    private static Node node(LayoutGraph graph, double x, double y, double width, double height) {
        Node n = graph.createNode();
        // Sets the box's upper-left corner first, then its size.
        graph.labelOf(n).setLocation(x, y);
        graph.setSize(n, width, height);
        return n;
    }
}

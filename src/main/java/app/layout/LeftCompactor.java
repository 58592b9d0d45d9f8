/*
 * Packs the placed nodes toward the left: every row moves so that it starts where the leftmost
 * row starts.
 */
package app.layout;

import app.graph.compaction.Router;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.HashMap;

class LeftCompactor implements Router {
    public void route(LayoutGraph graph, int gridSize) {
        pack(graph, gridSize, false);
    }

    /**
     * A row is the nodes that share a top. Each row moves as a whole, by whole grid steps, so that
     * its first node starts at the least x of all nodes, or (toRight) so that its last node ends
     * as near the greatest right end of all nodes as the grid allows.
     */
    static void pack(LayoutGraph graph, int gridSize, boolean toRight) {
        HashMap<Double, double[]> rows = new HashMap<>();
        double left = Double.POSITIVE_INFINITY;
        double right = Double.NEGATIVE_INFINITY;
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node n = nc.node();
            double[] row = rows.get(graph.getY(n));
            if (row == null) {
                row = new double[] {Double.POSITIVE_INFINITY, Double.NEGATIVE_INFINITY};
                rows.put(graph.getY(n), row);
            }
            row[0] = Math.min(row[0], graph.getX(n));
            row[1] = Math.max(row[1], graph.getX(n) + graph.getWidth(n));
            left = Math.min(left, row[0]);
            right = Math.max(right, row[1]);
        }
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Node n = nc.node();
            double[] row = rows.get(graph.getY(n));
            double shift = toRight ? Math.floor((right - row[1]) / gridSize) * gridSize : left - row[0];
            graph.labelOf(n).setLocation(graph.getX(n) + shift, graph.getY(n));
        }
    }
}

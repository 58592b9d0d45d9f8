/*
 * Helpers for graphs that form a tree.
 */
package app.util;

import app.layout.LayoutGraph;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;

public class TreeUtil {
    /** The first node without in-edges, or null. */
    public static Node findRoot(LayoutGraph graph) {
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (nc.node().inDegree() == 0) {
                return nc.node();
            }
        }
        return null;
    }

    /** Sets each node's rank to its depth below the root (breadth-first); unreached nodes keep theirs. */
    public static void assignRanks(LayoutGraph graph, IntPropertyMap ranks) {
        Node root = findRoot(graph);
        if (root == null) {
            return;
        }
        ranks.setInt(root, 0);
        NodeArray queue = new NodeArray(root);
        while (!queue.isEmpty()) {
            Node n = queue.popNode();
            for (NodeCursor nc = n.successors(); nc.ok(); nc.next()) {
                ranks.setInt(nc.node(), ranks.getInt(n) + 1);
                queue.append(nc.node());
            }
        }
    }
}

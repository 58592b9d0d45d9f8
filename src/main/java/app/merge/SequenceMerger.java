/*
 * Merges the sequences of a graph into one order.
 */
package app.merge;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeMap;
import app.lookup.IntPropertyMap;
import app.lookup.PropertyHolder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SequenceMerger {

    private SequenceMerger() {
    }

    /**
     * Numbers the visible edges of the graph 0, 1, ... in positions, in ascending order of their
     * number in sequences (an edge without one counts as 0), ties in edge order, and copies the
     * pair data of each into donePairs. The handler is only handed along. Returns the number of
     * edges merged.
     */
    public static int merge(PropertyHolder graph, EdgeMap sequences, EdgeMap pairs, Object handler,
            EdgeMap donePairs, IntPropertyMap positions) {
        List<Edge> edges = new ArrayList<>();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            edges.add(ec.edge());
        }
        edges.sort(new Comparator<Edge>() {
            public int compare(Edge a, Edge b) {
                return Integer.compare(sequences.getInt(a), sequences.getInt(b));
            }
        });
        for (int i = 0; i < edges.size(); i++) {
            positions.setInt(edges.get(i), i);
            donePairs.set(edges.get(i), pairs.get(edges.get(i)));
        }
        return edges.size();
    }
}

/*
 * Edges waiting to be handled, and the keys of the nodes already visited.
 */
package app.graphics.print;

import app.lookup.Edge;

import java.util.BitSet;
import java.util.LinkedList;

class PendingQueue {
    final LinkedList pending = new LinkedList();
    final BitSet visited = new BitSet();

    void process(Edge edge) {
        pending.add(edge);
    }
}

/*
 * A cursor over edges; cyclicNext wraps from the last edge to the first.
 */
package app.lookup;

import graph.lookup.NodeIterator;

public interface EdgeCursor extends NodeIterator {
    Edge edge();

    void cyclicNext();

    default Edge current() {
        return edge();
    }
}

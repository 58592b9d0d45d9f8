/*
 * A cursor over nodes.
 */
package app.lookup;

import graph.lookup.NodeIterator;

public interface NodeCursor extends NodeIterator {
    Node node();

    default Node current() {
        return node();
    }
}

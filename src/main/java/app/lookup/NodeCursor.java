package app.lookup;

import graph.lookup.NodeIterator;

/**
 * A cursor over nodes.
 */
public interface NodeCursor extends NodeIterator {
    Node node();

    default Node current() {
        return node();
    }
}

/*
 * How edges follow one another through the nodes: an edge continues into the first out-edge of
 * its target and comes from the first in-edge of its source.
 */
package app.graph.compaction;

import app.lookup.Edge;

public class Layering {
    /**
     * The first out-edge of the target of e, or null.
     */
    public Edge getTarget(Edge e) {
        return e == null ? null : e.target().firstOutEdge();
    }

    /**
     * The first in-edge of the source of e, or null.
     */
    public Edge getSource(Edge e) {
        return e == null ? null : e.source().firstInEdge();
    }
}

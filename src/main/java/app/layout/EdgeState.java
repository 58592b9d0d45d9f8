/*
 * The state CompactGraph keeps per element: the compaction flag of an edge, false until set.
 */
package app.layout;

import app.graph.compaction.ElementState;

class EdgeState extends ElementState {
    private boolean compacted;

    EdgeState(CompactGraph graph) {
    }

    boolean isCompacted() {
        return compacted;
    }

    void setCompacted(boolean compacted) {
        this.compacted = compacted;
    }
}

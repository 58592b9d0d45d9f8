/*
 * Packs the placed nodes toward the right: every row moves so that it ends as near to where the
 * rightmost row ends as the grid allows.
 */
package app.layout;

import app.graph.compaction.Router;

class RightCompactor implements Router {
    public void route(LayoutGraph graph, int gridSize) {
        LeftCompactor.pack(graph, gridSize, true);
    }
}

/*
 * Moves the nodes that the compaction layouter has placed, in whole steps of the grid.
 */
package app.graph.compaction;

import app.layout.LayoutGraph;

public interface Router {
    void route(LayoutGraph graph, int gridSize);
}

/*
 * Runs one compaction pass: the layouter places the nodes on the grid and hands them to the
 * router, if any, then the edge style, if any, gives the edges their paths.
 */
package app.graph.compaction;

import app.graph.support.LayoutEngine;
import app.layout.CompactingLayouter;
import app.layout.LayoutGraph;

public class CompactionRunner {
    private int gridSize;
    private LayoutEngine edgeStyle;
    private Router router;
    private CompactingLayouter layouter;

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    public void setEdgeStyle(LayoutEngine edgeStyle) {
        this.edgeStyle = edgeStyle;
    }

    public void setRouter(Router router) {
        this.router = router;
    }

    public void setLayouter(CompactingLayouter layouter) {
        this.layouter = layouter;
    }

    public void doLayout(LayoutGraph graph) {
        layouter.doLayout(graph, router, gridSize);
        if (edgeStyle != null) {
            edgeStyle.doLayout(graph);
        }
    }
}

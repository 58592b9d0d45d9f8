package app.graph.support;

import app.layout.LayoutGraph;

/**
 * An edge style: gives every edge of a laid-out graph its path.
 */
public interface LayoutEngine {
    void doLayout(LayoutGraph graph);
}

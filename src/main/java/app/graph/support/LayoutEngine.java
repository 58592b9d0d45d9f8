/*
 * An edge style: gives every edge of a laid-out graph its path.
 */
package app.graph.support;

import app.layout.LayoutGraph;

public interface LayoutEngine {
    void doLayout(LayoutGraph graph);
}

/*
 * Lays out a tree with a DelegatingLabeler, which arranges the node outlines when labeling is on.
 */
package app.geometry;

import app.layout.LayoutGraph;

class LabelingLayouter {
    private final boolean labeling;

    LabelingLayouter(boolean labeling) {
        this.labeling = labeling;
    }

    void doLayout(LayoutGraph graph) {
        new DelegatingLabeler(this).doLayout(graph);
    }

    static boolean isLabeling(LabelingLayouter layouter) {
        return layouter.labeling;
    }
}

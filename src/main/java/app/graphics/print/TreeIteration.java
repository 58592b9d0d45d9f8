/*
 * A walk over the items of a tree graph in a mode, at an interval and in an order. Iteration
 * declares nothing to call on the callback, so a run has no step to take.
 */
package app.graphics.print;

import graph.treemodel.TreeGraph;

import java.util.Collection;

class TreeIteration {
    private final TreeGraph graph;
    private final byte iterMode;
    private final int interval;
    private final boolean order;

    TreeIteration(TreeGraph graph, byte iterMode, int interval, boolean order) {
        this.graph = graph;
        this.iterMode = iterMode;
        this.interval = interval;
        this.order = order;
    }

    void run(Collection items, Iteration callback) {
    }
}

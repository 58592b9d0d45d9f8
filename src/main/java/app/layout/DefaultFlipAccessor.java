/*
 * Implements FlipAccessor with fixed answers. Only group nodes of the stored graph can be flipped,
 * every per-node score is 0, arity and weight are 1, and it is always enabled and ready.
 */
package app.layout;

import app.hierarchy.LayoutGraph;
import app.lookup.Node;

class DefaultFlipAccessor implements FlipAccessor {

    private LayoutGraph graph;

    public void reset() {
    }

    /**
     * setGraph must be called first. Until then graph is null and this call throws
     * NullPointerException.
     */
    public boolean canFlipNode(Node n) {
        return graph.isGroupNode(n);
    }

    public boolean isEnabled() {
        return true;
    }

    public void setGraph(LayoutGraph graph) {
        this.graph = graph;

    }

    public boolean isFlippable(Node n) {
        return graph.isGroupNode(n);
    }

    public int getPriority(Node key) {
        return 0;
    }

    public int getRank(Node key) {
        return 0;
    }

    public int getCost(Node key) {
        return 0;
    }

    public boolean isReady() {
        return true;
    }

    public int getDepth(Node key) {
        return 0;
    }

    public int getArity() {
        return 1;
    }
    
    public double getWeight() {
        return 1;
    }
    
}

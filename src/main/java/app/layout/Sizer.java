/*
 * prepare sets every outside node to a square 1.5 times spacing wide. It also keeps the largest
 * value in columns 0 and 2 across the four span rows computed for each such node. The span getters
 * return that maximum for every node and getExtent returns twice it. getState and getLevel return
 * the phase, which is 0 before prepare and 2 after.
 */
package app.layout;

import app.graph.LayoutGraph;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.sizing.Constraints;
import app.sizing.Context;

/**
* Gives every outside node the same size and records the largest span
* computed for those nodes.
*/
class Sizer implements FlipAccessor {
    private Context context;
    private int maxExtent;
    private int spacing;
    private int phase;
    private final Constraints target;

    public Sizer(int spacing, Constraints target) {
        this.phase = 0;
        this.spacing = spacing;
        this.target = target;
    }

    public boolean isDone() {
        return false;
    }

    public void prepare(Context context) {
        this.context = context;
        // Starting at 1 keeps the maximum at least 1 even when no node is outside or all spans are
        // smaller.
        this.maxExtent = 1;
        LayoutGraph graph = (LayoutGraph) context.getGraph();
        final NodeCursor nc = context.getGraph().getNodeCursor();
        while (nc.hasNext()) {
            Node n = nc.current();
            if (context.isOutside(n)) {
                // Example: spacing 10 gives each outside node a 15 by 15 size.
                graph.setSize(nc.current(), spacing * 1.5, spacing * 1.5);
                // Expects at least four rows of at least three entries each; only entries 0 and 2
                // of each row are read.
                final int[][] spans = context.computeSpans(n, this.target);
                this.maxExtent = Math.max(this.maxExtent, spans[0][0]);
                this.maxExtent = Math.max(this.maxExtent, spans[1][0]);
                this.maxExtent = Math.max(this.maxExtent, spans[2][0]);
                this.maxExtent = Math.max(this.maxExtent, spans[3][0]);
                this.maxExtent = Math.max(this.maxExtent, spans[0][2]);
                this.maxExtent = Math.max(this.maxExtent, spans[1][2]);
                this.maxExtent = Math.max(this.maxExtent, spans[2][2]);
                this.maxExtent = Math.max(this.maxExtent, spans[3][2]);
            }
            nc.advance();
        }
        phase = 2;
    }

    /**
     * Requires prepare to have run first, since context is assigned there.
     */
    public boolean isOutside(Node node) {
        return context.isOutside(node);
    }

    public int getState(Node node) {
        return phase;
    }

    public int getLevel(Node node) {
        return phase;
    }

    public boolean isOutsideNode(Node node) {
        return isOutside(node);
    }

    public double getExtent() {
        return 2 * maxExtent;
    }

    public int getMargin() {
        return 2;
    }

    public boolean isEnabled() {
        return true;
    }

    public int getSpan(Node node) {
        return maxExtent;
    }

    public int getSpanOf(Node node) {
        return maxExtent;
    }

    public void finish() {
    }
}

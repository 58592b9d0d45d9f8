/*
 * layoutGraph sets every active node to a square 1.5 times spacing wide. It also keeps the largest
 * value in columns 0 and 2 across the four span rows computed for each such node. getX and getY
 * return that maximum for every node and getScale returns twice it. getNodeWidth and getNodeHeight
 * return the phase, which is 0 before layoutGraph and 2 after.
 */
package app.layout;

import app.lookup.Node;
import app.lookup.NodeCursor;
import app.sizing.Constraints;
import app.graph.compaction.Context;

/**
* Gives every active node the same size and records the largest span
* computed for those nodes.
*/
class Sizer implements GridSizer {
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

    public boolean isIncremental() {
        return false;
    }

    public void layoutGraph(Context context) {
        this.context = context;
        // Starting at 1 keeps the maximum at least 1 even when no node is active or all spans are
        // smaller.
        this.maxExtent = 1;
        LayoutGraph graph = context.getGraph();
        final NodeCursor nc = context.getGraph().getNodeCursor();
        while (nc.hasNext()) {
            Node n = nc.current();
            if (context.isActive(n)) {
                // Example: spacing 10 gives each active node a 15 by 15 size.
                graph.setSize(nc.current(), spacing * 1.5, spacing * 1.5);
                // Expects at least four rows of at least three entries each; only entries 0 and 2
                // of each row are read.
                final int[][] spans = context.getAnchors(n, this.target);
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
     * Requires layoutGraph to have run first, since context is assigned there.
     */
    public boolean isSelected(Node node) {
        return context.isActive(node);
    }

    public int getNodeWidth(Node node) {
        return phase;
    }

    public int getNodeHeight(Node node) {
        return phase;
    }

    public boolean isSelectedForLayout(Node node) {
        return isSelected(node);
    }

    public double getScale() {
        return 2 * maxExtent;
    }

    public int getLayerCount() {
        return 2;
    }

    public boolean isValid() {
        return true;
    }

    public int getX(Node node) {
        return maxExtent;
    }

    public int getY(Node node) {
        return maxExtent;
    }

    public void release() {
    }
}

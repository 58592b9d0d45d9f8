/*
 * The outsets of one node: how far its margins and label boxes reach beyond its bounds on each
 * side. EdgeSpacer makes one per node and calls finish once its edge maps are filled.
 */
package app.layout;

import app.lookup.Node;

class Segment {
    private final double top;
    private final double bottom;
    private final double left;
    private final double right;

    Segment(EdgeSpacer owner, Node node, double top, double bottom, double left, double right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    double getTop() {
        return top;
    }

    double getBottom() {
        return bottom;
    }

    double getLeft() {
        return left;
    }

    double getRight() {
        return right;
    }

    Object getInfo() {
        return this;
    }

    /**
     * The outsets are fixed when the segment is made, so nothing is left to take from the edge
     * maps.
     */
    void finish() {
    }
}

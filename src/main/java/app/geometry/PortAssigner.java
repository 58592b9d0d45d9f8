/*
 * Chooses the side of a node where its parent edge ends and bends the edge there. Each fix call
 * offers a side with a rank; the lowest rank wins, the first of equal ranks stays. A finish call
 * takes the side facing the parent for its direction when no side was offered, then sets the bend
 * of the parent edge at the middle of the chosen side.
 */
package app.geometry;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.lookup.Node;

class PortAssigner {
    private final LayoutGraph graph;
    private final Node node;
    private int rank = Integer.MAX_VALUE;
    private double sideX, sideY;

    PortAssigner(LayoutGraph graph, Node node) {
        this.graph = graph;
        this.node = node;
    }

    void fixLeft(int rank, boolean strong) {
        fix(-0.5, 0.0, rank, strong);
    }

    void fixRight(int rank, boolean strong) {
        fix(0.5, 0.0, rank, strong);
    }

    void fixTop(int rank, boolean strong) {
        fix(0.0, -0.5, rank, strong);
    }

    void fixBottom(int rank, boolean strong) {
        fix(0.0, 0.5, rank, strong);
    }

    private void fix(double x, double y, int rank, boolean strong) {
        if (strong && rank < this.rank) {
            this.rank = rank;
            sideX = x;
            sideY = y;
        }
    }

    /** The subtree grows downward, so the parent lies above. */
    void finishDown(int count) {
        finish(0.0, -0.5);
    }

    void finishUp(int count) {
        finish(0.0, 0.5);
    }

    void finishLeft(int count) {
        finish(0.5, 0.0);
    }

    void finishRight(int count) {
        finish(-0.5, 0.0);
    }

    private void finish(double x, double y) {
        if (rank == Integer.MAX_VALUE) {
            sideX = x;
            sideY = y;
        }
        NodeLabel box = graph.labelOf(node);
        graph.setBend(node.parentEdge(), new Point(sideX * box.getWidth(), sideY * box.getHeight()));
    }
}

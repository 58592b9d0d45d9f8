/*
 * The width an edge takes up; a dummy edge is a helper that takes up none.
 */
package app.graph.compaction;

public class EdgeMetric {
    private final double width;
    private final boolean dummy;

    public EdgeMetric(double width, boolean dummy) {
        this.width = width;
        this.dummy = dummy;
    }

    public boolean isDummy() {
        return dummy;
    }

    public double getWidth() {
        return width;
    }
}

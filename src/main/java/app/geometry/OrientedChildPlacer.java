/*
 * A Placer with an orientation and an alignment, set per node through GraphLayouter.SPEC_KEY like
 * any LayoutSpec. Both are recorded; the subtree is placed as by Placer.
 */
package app.geometry;

public class OrientedChildPlacer extends Placer {
    private final Orientation orientation;
    private Alignment alignment;

    public OrientedChildPlacer() {
        this(null);
    }

    public OrientedChildPlacer(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setAlignment(Alignment alignment) {
        this.alignment = alignment;
    }
}

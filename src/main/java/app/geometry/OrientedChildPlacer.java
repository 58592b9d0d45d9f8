/*
 * A Placer with an orientation and an alignment, set per node through GraphLayouter.SPEC_KEY like
 * any LayoutSpec. With the ALTERNATE orientation GraphLayouter gives the node's parent edge the
 * alternating bend. The alignment is recorded: CENTER, the only one, is how Placer already places
 * the subtree, each parent centred above its children.
 */
package app.geometry;

public class OrientedChildPlacer extends Placer {
    final Orientation orientation;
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

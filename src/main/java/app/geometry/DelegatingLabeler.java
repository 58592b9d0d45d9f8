/*
 * Graph layouter that adds label arrangement to the base layout when its owning LabelingLayouter
 * has labeling on.
 */
package app.geometry;

import app.lookup.Node;

class DelegatingLabeler
        extends GraphLayouter {
    private double minGap;
    private double maxGap;
    private final LabelingLayouter owner;

    /**
     * The gaps default to 2 and 5 and are passed to LabelArranger as the minimum and maximum.
     */
    DelegatingLabeler(LabelingLayouter owner) {
        this.owner = owner;
        this.minGap = 2;
        this.maxGap = 5;
    }

    protected SubtreeLayout createLayout(Node node) {
        final SubtreeLayout layout = super.createLayout(
                node);

        // The arranger works on the layout the base class returned, and that same object is
        // returned.
        if (LabelingLayouter.isLabeling(owner)) {
            new LabelArranger(node, layoutGraph
            ).arrange(layout, (byte) 0,
                                                        minGap, maxGap,
                                                        getSpacing(),
                                                        getOrientation(),
                                                        getStyle());
        }
        return layout;
    }

    protected SubtreeLayout createLayoutWithFlag(Node node) {
        if (LabelingLayouter.isLabeling(owner)) {
            // The flag is cleared only for the base call, so it is true afterwards whatever it was
            // before.
            super.setFlag(false);
            final SubtreeLayout layout = super.createLayoutWithFlag(node);
            super.setFlag(true);
            return layout;
        } else {
            return super.createLayoutWithFlag(node);
        }
    }

}

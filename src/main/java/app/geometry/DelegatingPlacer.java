/*
 * Wraps a required primary layout spec and an optional secondary one. Placement and node-layout
 * creation go straight to the primary. createPlacer builds a DelegatingLayouter around this
 * object, which can fetch the secondary through the static secondaryOf.
 */
package app.geometry;

import app.lookup.GraphSide;
import app.lookup.Node;
import app.lookup.PropertyMap;
import app.layout.LayoutGraph;

/**
 * Layout spec that delegates the node placement to a group placer and
 * hands a secondary {@link LayoutSpec} to the layouter it creates.
 */
public class DelegatingPlacer implements LayoutSpec {
    private final LayoutSpec primary;
    private final LayoutSpec secondary;

    public DelegatingPlacer(LayoutSpec placer, LayoutSpec wrappedPlacer) {
        // Only the primary is checked; a null secondary is accepted and secondaryOf returns it as
        // is.
        if (placer == null) {
            throw new IllegalArgumentException("Group placer must not be null!");
        }
        this.primary = placer;
        this.secondary = wrappedPlacer;
    }

    public void placeNode(final Node node, final GraphSide sides) {
        primary.placeNode(node, sides);
    }

    public SubtreeLayout createNodeLayout(final PropertyMap sides,
                                         final PropertyMap shapes,
                                         final LayoutGraph graph,
                                         final Node node,
                                         final byte mode) {
        return primary.createNodeLayout(sides, shapes, graph, node, mode);
    }

    public Layouter createPlacer(GraphLayouter graphLayouter,
                                             LayoutGraph graph,
                                             Node node) {
        // Passes this spec rather than the primary, so the layouter has access to both.
        return new DelegatingLayouter(graphLayouter, graph, node,
                          this);
    }

    private LayoutSpec getSecondary() {
        return secondary;
    }

    static LayoutSpec secondaryOf(DelegatingPlacer placer) {
        return placer.getSecondary();
    }
}

/*
 * The box of an item's node, with the side and the layer it lies on.
 */
package d.n.s.routing;

import app.geom.Bounded;
import app.geom.LayoutRect;
import app.layout.Side;

class RouteNode implements Bounded {
    private final LayoutRect bounds;
    final Side side;
    final int layer;

    RouteNode(LayoutRect bounds, Side side, int layer) {
        this.bounds = bounds;
        this.side = side;
        this.layer = layer;
    }

    public LayoutRect getBounds() {
        return bounds;
    }

    /** Whether the box overlaps r; boxes that only touch do not. */
    boolean intersects(LayoutRect r) {
        return bounds.intersects(r);
    }
}

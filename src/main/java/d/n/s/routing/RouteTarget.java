/*
 * A box that route pieces are handed to, with the collector of the entries emitted for it.
 */
package d.n.s.routing;

import app.geom.LayoutRect;

class RouteTarget {
    private final LayoutRect bounds;
    private final RouteCollector collector = new RouteCollector();

    RouteTarget(LayoutRect bounds) {
        this.bounds = bounds;
    }

    LayoutRect getBounds() {
        return bounds;
    }

    RouteCollector getCollector() {
        return collector;
    }

    double getLeft() {
        return bounds.getX();
    }

    double getTop() {
        return bounds.getY();
    }

    double getRight() {
        return bounds.getX() + bounds.getWidth();
    }

    double getBottom() {
        return bounds.getY() + bounds.getHeight();
    }
}

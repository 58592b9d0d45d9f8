/*
 * Orders edges by the number each one holds in a map, smallest first.
 */
package app.layout;

import app.lookup.Edge;
import app.lookup.EdgeMap;

import java.util.Comparator;

class EdgeOrder implements Comparator {
    private final EdgeMap order;

    EdgeOrder(EdgeMap order) {
        this.order = order;
    }

    public int compare(Object a, Object b) {
        return Integer.compare(order.getInt((Edge) a), order.getInt((Edge) b));
    }
}

/*
 * Orders a node's child edges by the ascending unit height of their targets in the context of
 * the StripLayout that installs it, so that the low children are summed first.
 */
package app.geometry;

import app.lookup.Edge;
import app.util.Doubles;

import java.util.Comparator;

class StripComparator implements Comparator {
    private final StripLayout owner;

    StripComparator(StripLayout owner, EmptyMarker tag) {
        this.owner = owner;
    }

    public int compare(Object o1, Object o2) {
        PlacementContext context = StripLayout.contextOf(owner);
        return Doubles.compare(context.sizeOf(((Edge) o1).target()).getHeight(),
                               context.sizeOf(((Edge) o2).target()).getHeight());
    }
}

/*
 * Keeps the order of a node's edges: every pair compares as equal, and the sorts are stable.
 */
package app.geometry;

import java.util.Comparator;

class DefaultComparator implements Comparator {
    DefaultComparator(EmptyMarker tag) {
    }

    public int compare(Object o1, Object o2) {
        return 0;
    }
}

/*
 * The priority and rank of each node, read by ValueComparator. The values come from a map of
 * nodes to Value records.
 */
package app.geometry;

import app.lookup.Node;
import app.lookup.PropertyMap;

class ValueLayoutData {
    private final PropertyMap values;

    ValueLayoutData(PropertyMap values) {
        this.values = values;
    }

    Value dataOf(Node node) {
        return (Value) values.get(node);
    }

    static class Value {
        final double priority;
        private final int rank;

        Value(double priority, int rank) {
            this.priority = priority;
            this.rank = rank;
        }

        int rank() {
            return rank;
        }
    }
}

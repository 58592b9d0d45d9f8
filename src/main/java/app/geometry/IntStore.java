/*
 * A fixed-length row of int values indexed by grid position. Integer.MAX_VALUE marks an unset
 * entry, and a position outside the row reads as unset.
 */
package app.geometry;

import java.util.Arrays;

class IntStore {
    private final int[] values;

    IntStore(int size) {
        values = new int[size];
        Arrays.fill(values, Integer.MAX_VALUE);
    }

    int size() {
        return values.length;
    }

    int get(int i) {
        return i >= 0 && i < values.length ? values[i] : Integer.MAX_VALUE;
    }

    void set(int i, int value) {
        values[i] = value;
    }
}

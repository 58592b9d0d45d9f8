/*
 * Immutable wrapper around a single int index.
 */
package app.geometry;

class IndexHolder {
    final int index;

    IndexHolder(int index) {
        this.index = index;
    }
}

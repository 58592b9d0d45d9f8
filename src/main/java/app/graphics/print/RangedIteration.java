/*
 * An iteration over two collections, of which component picks the part.
 */
package app.graphics.print;

import java.util.Collection;

class RangedIteration implements Iteration {
    final Collection first;
    final Collection second;
    final int component;

    RangedIteration(Collection first, Collection second, int component) {
        this.first = first;
        this.second = second;
        this.component = component;
    }
}

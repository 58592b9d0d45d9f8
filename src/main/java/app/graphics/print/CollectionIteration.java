/*
 * An iteration over one collection.
 */
package app.graphics.print;

import java.util.Collection;

class CollectionIteration implements Iteration {
    final Collection items;

    CollectionIteration(Collection items) {
        this.items = items;
    }
}

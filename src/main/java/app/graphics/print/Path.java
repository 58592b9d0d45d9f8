/*
 * A path made for an owner, with the owner's size.
 */
package app.graphics.print;

import app.geom.Dimension2;

class Path {
    final Object owner;
    final Dimension2 size;

    Path(Object owner, Dimension2 size) {
        this.owner = owner;
        this.size = size;
    }
}

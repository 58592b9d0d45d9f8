/*
 * The path of a node item.
 */
package app.graphics.print;

import app.geom.Dimension2;

class NodePath extends Path {
    NodePath(Item item, Dimension2 size) {
        super(item, size);
    }
}

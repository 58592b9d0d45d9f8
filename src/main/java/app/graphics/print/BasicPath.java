/*
 * The path of a path source.
 */
package app.graphics.print;

import app.geom.Dimension2;

class BasicPath extends Path {
    BasicPath(PathSource source, Dimension2 size) {
        super(source, size);
    }
}

/*
 * What a path is made for; the path takes its size.
 */
package app.graphics.print;

import app.geom.Dimension2;

public interface PathSource {
    Dimension2 getSize();
}

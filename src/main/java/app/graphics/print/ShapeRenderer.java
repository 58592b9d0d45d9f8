/*
 * Single-method contract for drawing a given path for a source with a style.
 */
package app.graphics.print;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

public interface ShapeRenderer
{
    void renderShape(PathSource source,ShapeStyle style,GeneralPath path,Graphics2D gfx);
}

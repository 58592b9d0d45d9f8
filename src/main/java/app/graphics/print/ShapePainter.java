/*
 * Single-call drawing contract: the implementation receives the outline already built and a flag
 * telling it whether the shape is active.
 */
package app.graphics.print;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;

/**
 * Paints a path for a given source and style.
 */
public interface ShapePainter
{
    void paintShape(PathSource source, ShapeStyle style, GeneralPath outline, Graphics2D gfx, boolean active);
}

/*
 * Tests a path item's GeneralPath against two points within a viewport, returning a byte.
 */
package app.graphics.print;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

public interface PathCalculator {
    byte hitTest(PathItem node, Viewport viewport, GeneralPath path, Point2D point1, Point2D point2);
}

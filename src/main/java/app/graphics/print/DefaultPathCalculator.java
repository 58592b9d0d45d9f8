/*
 * The path calculator every rendering context gets by default: a path is hit (1) when it contains
 * either point, else 0.
 */
package app.graphics.print;

import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

class DefaultPathCalculator implements PathCalculator {
    public byte hitTest(PathItem node, Viewport viewport, GeneralPath path, Point2D point1, Point2D point2) {
        return (byte) (path.contains(point1) || path.contains(point2) ? 1 : 0);
    }
}

/*
 * A point in the plane.
 */
package app.geom;

import java.awt.geom.Point2D;

public class Point extends Point2D.Double {
    public Point(double x, double y) {
        super(x, y);
    }

    /**
     * Static form of Point2D.distance, giving the straight-line distance between a and b.
     */
    public static double distance(Point a, Point b) {
        return a.distance(b);
    }
}

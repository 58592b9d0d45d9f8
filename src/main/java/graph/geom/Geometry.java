/*
 * Plane geometry tests.
 */
package graph.geom;

import java.awt.geom.Rectangle2D;

public final class Geometry {

  private Geometry() {
  }

  /** Does the segment a-b touch the rectangle with corners (x1, y1) and (x2, y2)? */
  public static boolean rectIntersectsLine(double x1, double y1, double x2, double y2,
      double ax, double ay, double bx, double by) {
    Rectangle2D r = new Rectangle2D.Double();
    r.setFrameFromDiagonal(x1, y1, x2, y2);
    return r.intersectsLine(ax, ay, bx, by);
  }
}

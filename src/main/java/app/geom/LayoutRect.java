/*
 * A rectangle given by its upper-left corner, width and height.
 */
package app.geom;

import java.awt.geom.Rectangle2D;

public class LayoutRect extends Rectangle2D.Double {
    public LayoutRect(double x, double y, double width, double height) {
        super(x, y, width, height);
    }
}

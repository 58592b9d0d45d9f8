/*
 * Rectangle helpers.
 */
package d.util;

import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

public class Rectangles {
    /** Writes the integer axis-aligned bounds of the transformed rectangle into out. */
    public static void transform(double x, double y, double w, double h, AffineTransform at, Rectangle out) {
        out.setBounds(at.createTransformedShape(new Rectangle2D.Double(x, y, w, h)).getBounds());
    }
}

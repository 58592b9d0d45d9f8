/*
 * Renders one item, in plain or detailed mode; computeBounds fills the given rectangle.
 */
package app.graphics.print;

import java.awt.Graphics2D;
import java.awt.Rectangle;

interface ItemRenderer {
    boolean isDetailed();

    void setDetailed(boolean detailed);

    void paintItem(Graphics2D gfx);

    void computeBounds(Rectangle bounds);
}

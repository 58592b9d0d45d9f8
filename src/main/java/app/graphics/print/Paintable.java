/*
 * Something that paints itself, plainly or selected, within its bounds.
 */
package app.graphics.print;

import java.awt.Graphics2D;
import java.awt.Rectangle;

interface Paintable {
    void paint(Graphics2D gfx);

    void paintSelected(Graphics2D gfx);

    Rectangle getBounds();
}

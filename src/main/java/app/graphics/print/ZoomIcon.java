/*
 * Draws a fixed 16-by-16 zoom button glyph: a white square with a black horizontal stroke, plus a
 * vertical stroke when built for zooming in, together forming a plus sign.
 */
package app.graphics.print;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Icon used to display the zoom buttons.
 */
class ZoomIcon implements Icon
{
    private final boolean zoomIn;
    private final ZoomControl owner;

    ZoomIcon(ZoomControl zoomControl,boolean zoomIn)
    {
        super();
        this.owner = zoomControl;
        this.zoomIn = zoomIn;
    }

    public void paintIcon(Component com,Graphics g,int x,int y)
    {
        // Draws on a copy of the context so color changes do not leak to the caller; the copy is
        // disposed at the end.
        Graphics gfx = g.create();

        gfx.setColor(Color.white);
        gfx.fillRect(x + 1,y + 1,16 - 2,16 - 2);
        gfx.setColor(Color.black);

        if (this.zoomIn)
        {
            // With size 16 this stroke runs at x+8 from y+4 to y+12, and the horizontal one spans
            // x+4 to x+12 at y+8.
            gfx.drawLine(x + (16 >> 1),y + (16 >> 2),x + (16 >> 1),y + 16 - (16 >> 2));
            if (Item.flag)
            {
                gfx.drawLine(x + (16 >> 2),y + (16 >> 1),x + 16 - (16 >> 2),y + (16 >> 1));
            }
        }

        gfx.drawLine(x + (16 >> 2),y + (16 >> 1),x + 16 - (16 >> 2),y + (16 >> 1));
        gfx.dispose();
    }

    public int getIconWidth()
    {
        return 16;
    }

    public int getIconHeight()
    {
        return 16;
    }
}

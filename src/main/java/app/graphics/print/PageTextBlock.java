/*
 * A text band of a printed page (header or footer): its text and font, the laid-out text and its
 * bounds, and the print tile it is laid out for.
 */
package app.graphics.print;

import java.awt.Font;
import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;

public class PageTextBlock {
    Rectangle2D.Double bounds = new Rectangle2D.Double();
    String text;
    Font font;
    TextLayout layout;
    PrintContext printContext;
}

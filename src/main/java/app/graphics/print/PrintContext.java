/*
 * The page being printed: its graphics and format, and which tile of a rows-by-columns poster it is.
 */
package app.graphics.print;

import java.awt.Graphics2D;
import java.awt.print.PageFormat;

class PrintContext {
    Graphics2D graphics;
    PageFormat pageFormat;
    int rows = 1;
    int row;
    int columns = 1;
    int column;
}

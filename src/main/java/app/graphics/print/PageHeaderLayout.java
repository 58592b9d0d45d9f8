/*
 * Computes the header band's bounds for the current print tile. With non-empty text it measures
 * the text in the print graphics' font context and places a band at the high-y edge of the
 * imageable area, arranged for the page orientation. It then widens the band across all tile
 * columns.
 */
package app.graphics.print;

import java.awt.font.TextLayout;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

public class PageHeaderLayout extends PageTextBlock {
    void layoutHeader() {
        boolean fallThrough = Item.fallThrough;
        // Reset first, so empty or null text leaves a zero-size band and the previous layout
        // untouched.
        bounds.setFrame(0.0D, 0.0D, 0.0D, 0.0D);
        if (text != null && !"".equals(text)) {
            layout = new TextLayout(text, font, printContext.graphics.getFontRenderContext());
            // Band height is the text's bounds height plus 20 units of padding.
            double height = layout.getBounds().getHeight() + 20.0D;
            Paper paper = printContext.pageFormat.getPaper();
            // orientation 1 is portrait, 0 landscape, 2 reverse landscape
            placement:
            {
                if (printContext.pageFormat.getOrientation() == PageFormat.PORTRAIT) {
                    bounds = new Rectangle2D.Double(paper.getImageableX(),
                            paper.getImageableY() + paper.getImageableHeight() - height,
                            paper.getImageableWidth(), height);
                    // Shifts the band down by the number of rows below the current one. With rows
                    // 3 and row 0 it moves two imageable heights.
                    bounds.y += (printContext.rows - printContext.row - 1) * paper.getImageableHeight();
                    if (!fallThrough) {
                        break placement;
                    }
                }

                if (printContext.pageFormat.getOrientation() == PageFormat.LANDSCAPE) {
                    bounds = new Rectangle2D.Double(paper.getHeight() - paper.getImageableY()
                                    - paper.getImageableHeight(),
                            paper.getImageableX() + paper.getImageableWidth() - height,
                            paper.getImageableHeight(), height);
                    bounds.y += (printContext.rows - printContext.row - 1) * paper.getImageableWidth();
                    if (!fallThrough) {
                        break placement;
                    }
                }

                if (printContext.pageFormat.getOrientation() == PageFormat.REVERSE_LANDSCAPE) {
                    bounds = new Rectangle2D.Double(paper.getImageableY(),
                            paper.getWidth() - paper.getImageableX() - height,
                            paper.getImageableHeight(), height);
                    bounds.y += (printContext.rows - printContext.row - 1) * paper.getImageableWidth();
                }
            }

            // Stretches the band over every column and moves it left by the current column. With
            // columns 2, column 1 and width 500, x drops by 500 and width becomes 1000.
            bounds.x -= printContext.column * bounds.width;
            bounds.width *= printContext.columns;
        }
    }
}

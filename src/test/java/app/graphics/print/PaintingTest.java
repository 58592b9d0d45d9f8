/*
 * Checks the painting helpers: nested antialiasing hints, Gaussian blur kernels, a paintable that
 * rotates its delegate, the page header band and the zoom icon. Drawing goes to small ARGB images,
 * so results can be read back pixel by pixel or from the Graphics2D's hints and transform. The
 * rotated-paintable test logs each paintItem call's detail flag and mapped point into one list, so
 * later assertions index that list by call order.
 */
package app.graphics.print;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import d.geom.Vector2D;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.Kernel;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class PaintingTest {
  /**
   * A new 16 by 16 ARGB image gives a fresh Graphics2D with default hints and an identity
   * transform.
   */
  private static Graphics2D graphics() {
    return new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB).createGraphics();
  }

  private static void assertAntialiasing(Object aa, Object text, Graphics2D g) {
    assertEquals(aa, g.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
    assertEquals(text, g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING));
  }

  @Test
  public void antialiasingNests() {
    Graphics2D g = graphics();
    // The hints nest: after two increases, it takes two decreases before both antialiasing hints
    // go off.
    RenderHints.increaseAntialiasing(g);
    assertAntialiasing(RenderingHints.VALUE_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_ON, g);
    RenderHints.increaseAntialiasing(g);
    RenderHints.decreaseAntialiasing(g);
    assertAntialiasing(RenderingHints.VALUE_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_ON, g);
    RenderHints.decreaseAntialiasing(g);
    assertAntialiasing(RenderingHints.VALUE_ANTIALIAS_OFF, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, g);

    g = graphics();
    // On a fresh graphics a decrease comes first, so the next increase only balances it and a
    // second increase is needed to turn the hints on.
    RenderHints.decreaseAntialiasing(g);
    RenderHints.increaseAntialiasing(g);
    assertAntialiasing(RenderingHints.VALUE_ANTIALIAS_OFF, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF, g);
    RenderHints.increaseAntialiasing(g);
    assertAntialiasing(RenderingHints.VALUE_ANTIALIAS_ON, RenderingHints.VALUE_TEXT_ANTIALIAS_ON, g);
  }

  @Test
  public void gaussianKernelsAreSymmetricAndCentredOnThePixel() {
    // The five taps mirror each other, with the largest weight on the middle tap.
    assertArrayEquals(new float[] {0.0016722443f, 0.16631682f, 0.6640219f, 0.16631682f, 0.0016722443f},
        GaussianKernels.kernel1D(0.5, 5), 1e-7f);
    // Index 9 yields a 15 by 15 square kernel and a separable kernel 15 high. Every entry equals
    // its mirror, and none exceeds the centre entry at 7 * 15 + 7.
    Kernel square = GaussianKernels.squareKernels[9].getKernel();
    assertEquals(15, square.getWidth());
    assertEquals(15, GaussianKernels.separableKernels[9][1].getKernel().getHeight());
    float[] k = square.getKernelData(null);
    for (int i = 0; i < k.length; i++) {
      assertEquals(k[i], k[k.length - 1 - i], 1e-7f);
      assertTrue(k[i] <= k[7 * 15 + 7]);
    }

    // A single opaque white pixel at (10, 10) is blurred with kernel 1, and the 5 by 5 alpha
    // values around it are read back. They peak at 36 in the middle and mirror along both axes.
    BufferedImage dot = new BufferedImage(21, 21, BufferedImage.TYPE_INT_ARGB);
    dot.setRGB(10, 10, 0xffffffff);
    BufferedImage blurred = GaussianKernels.squareKernels[1].filter(dot, null);
    int[][] alpha = new int[5][5];
    for (int y = 0; y < 5; y++) {
      for (int x = 0; x < 5; x++) {
        alpha[y][x] = blurred.getRGB(8 + x, 8 + y) >>> 24;
      }
    }
    assertArrayEquals(new int[][] {{0, 3, 6, 3, 0}, {3, 14, 23, 14, 3}, {6, 23, 36, 23, 6},
        {3, 14, 23, 14, 3}, {0, 3, 6, 3, 0}}, alpha);
  }

  @Test
  public void rotatedPaintableTurnsItsDelegateAboutTheCentre() {
    final List<Object> painted = new ArrayList<>();
    ItemRenderer renderer = new ItemRenderer() {
      boolean detailed;

      public boolean isDetailed() {
        return detailed;
      }

      public void setDetailed(boolean d) {
        detailed = d;
      }

      public void paintItem(Graphics2D g) {
        painted.add(detailed);
        painted.add(g.getTransform().transform(new Point2D.Double(20, 12), null));
      }

      // A width of -1 shows the rectangle arrives reset; the delegate reports 10 by 4 at (10, 10),
      // centred on (15, 12).
      public void computeBounds(Rectangle r) {
        assertEquals(-1, r.width);
        r.setBounds(10, 10, 10, 4);
      }
    };
    RotatedPaintable rp = new RotatedPaintable(new BoundsPainter(renderer), false);
    Graphics2D g = graphics();
    assertEquals(new Rectangle(10, 10, 10, 4), rp.getBounds());
    // Only paint reaches paintItem, adding two entries, while paintSelected adds none. The
    // renderer is detailed during the call and is set back afterwards, and the point (20, 12) maps
    // to itself.
    rp.paint(g);
    rp.paintSelected(g);
    assertEquals(2, painted.size());
    assertEquals(true, painted.get(0));
    assertEquals(20, ((Point2D) painted.get(1)).getX(), 1e-9);
    assertFalse(renderer.isDetailed());

    Vector2D direction = (Vector2D) rp.getDirection();
    // With y set to 1, the box turns a quarter turn about its centre (15, 12) and becomes 4 by 10
    // at (13, 7). The point (20, 12), 5 right of the centre, lands 5 below it at (15, 17).
    direction.y = 1;
    assertEquals(new Rectangle(13, 7, 4, 10), rp.getBounds());
    rp.paint(g);
    Point2D p = (Point2D) painted.get(3);
    assertEquals(15, p.getX(), 1e-9);
    assertEquals(17, p.getY(), 1e-9);
    // paint restores the caller's identity transform.
    assertEquals(new AffineTransform(), g.getTransform());
    // Setting x as well gives a diagonal direction and a 10 by 10 box around the same centre.
    direction.x = 1;
    assertEquals(new Rectangle(10, 7, 10, 10), rp.getBounds());

    // The upright variant does not turn its delegate: the point stays at x 20 and the bounds keep
    // their unrotated size.
    RotatedPaintable upright = new RotatedPaintable(new BoundsPainter(renderer), true);
    ((Vector2D) upright.getDirection()).x = -1;
    upright.paint(g);
    assertEquals(20, ((Point2D) painted.get(5)).getX(), 1e-9);
    assertEquals(new Rectangle(10, 10, 10, 4), upright.getBounds());
  }

  @Test
  public void headerBandSitsAtTheHighEdgeOfTheTile() {
    PageHeaderLayout header = new PageHeaderLayout();
    header.text = "Title";
    header.font = new Font("SansSerif", Font.PLAIN, 12);
    header.printContext = new PrintContext();
    header.printContext.graphics = graphics();
    header.printContext.pageFormat = new PageFormat();
    // h is the text's height plus 20.
    double h = new TextLayout("Title", header.font, header.printContext.graphics.getFontRenderContext())
        .getBounds().getHeight() + 20;
    // The default page is 612 by 792 points with one-inch margins, so the imageable area starts at
    // 72 and is 468 wide and 648 high; the band's far edge sits at 72 + 648 = 720.
    header.layoutHeader();
    assertEquals(new Rectangle2D.Double(72, 720 - h, 468, h), header.bounds);

    // With 3 rows and 2 columns, the band spans both tile widths (936) and starts one width (468)
    // left of 72 for column 1. Its far edge moves to 72 + 3 * 648 = 2016.
    header.printContext.rows = 3;
    header.printContext.columns = 2;
    header.printContext.column = 1;
    header.layoutHeader();
    assertEquals(new Rectangle2D.Double(-396, 2016 - h, 936, h), header.bounds);

    header.printContext.rows = 1;
    header.printContext.columns = 1;
    header.printContext.column = 0;
    // Landscape swaps the imageable sides to 648 wide, and the far edge lands at 72 + 468 = 540.
    header.printContext.pageFormat.setOrientation(PageFormat.LANDSCAPE);
    header.layoutHeader();
    assertEquals(new Rectangle2D.Double(72, 540 - h, 648, h), header.bounds);

    // Empty text gives an empty band.
    header.text = "";
    header.layoutHeader();
    assertEquals(new Rectangle2D.Double(), header.bounds);
  }

  @Test
  public void zoomIconDrawsPlusOrMinus() {
    BufferedImage in = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    BufferedImage out = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
    new ZoomIcon(null, true).paintIcon(null, in.getGraphics(), 0, 0);
    new ZoomIcon(null, false).paintIcon(null, out.getGraphics(), 0, 0);
    // The plus icon has a clear corner, a white inside, and black strokes both across and down
    // through (8, 8). Since (8, 3) is white, the vertical stroke stops short of it. The minus icon
    // keeps only the stroke across.
    assertEquals(0, in.getRGB(0, 0));
    assertEquals(0xffffffff, in.getRGB(1, 1));
    assertEquals(0xff000000, in.getRGB(4, 8));
    assertEquals(0xff000000, in.getRGB(8, 4));
    assertEquals(0xff000000, in.getRGB(8, 12));
    assertEquals(0xffffffff, in.getRGB(8, 3));
    assertEquals(0xff000000, out.getRGB(12, 8));
    assertEquals(0xffffffff, out.getRGB(8, 4));
  }
}

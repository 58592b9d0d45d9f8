/*
 * Checks the bounds the calculator gives for a node and a node set in three cases. Outlines stored
 * on an edge under the partition key are turned and mirrored by an orientation setting. Label
 * outlines of a node are shifted by the node centre. A minimum size widens the box.
 * partitionBounds builds the two-node fixture of the first two tests, which differ only in the
 * reversed flag.
 */
package app.geometry;

import app.geom.Dimension2;
import app.layout.LayoutGraph;
import app.layout.OrientationSetting;
import app.layout.Outline;
import app.layout.OutlineKeys;
import app.layout.bounds.SizeKeys;
import app.lookup.GraphSide;
import app.lookup.Node;
import app.lookup.NodeArray;
import org.junit.Test;

import java.awt.geom.Rectangle2D;

import static org.junit.Assert.*;

public class BoundsCalculatorTest {
    private final LayoutGraph g = new LayoutGraph();
    private final GraphLayouter layouter = new GraphLayouter();

    private Rectangle2D partitionBounds(boolean reversed) {
        Node a = g.createNode(), b = g.createNode();
        g.setSize(a, 1, 1);
        g.setSize(b, 1, 1);
        GraphSide outlines = g.createNodeMap();
        outlines.set(g.connect(a, b), new Outline[] {new Outline(10, 20, 4, 6), new Outline(0, 40, 0, 5)});
        g.setProperty(OutlineKeys.PARTITION_OUTLINES, outlines);
        GraphSide orientation = g.createNodeMap();
        // The orientation is keyed by the graph g itself, not by a node, and is stored under a
        // literal string key.
        orientation.set(g, new OrientationSetting((byte) 1, reversed));
        g.setProperty("PARTITION_ORIENTATION_DPKEY", orientation);
        return new BoundsCalculator(layouter).calculate(g, a, new NodeArray(g.nodes()));
    }

    @Test
    public void partitionOutlinesAreTurnedByTheOrientation() {
        assertEquals(new Rectangle2D.Double(-26, 0, 27, 14), partitionBounds(false));
    }

    @Test
    public void reversedPartitionOutlinesAreMirrored() {
        assertEquals(new Rectangle2D.Double(0, 0, 26, 14), partitionBounds(true));
    }

    @Test
    public void labeledNodeOutlinesMoveByTheNodeCentre() {
        Node n = g.createNode();
        g.setSize(n, 10, 10);
        Outline label = new Outline(5, -5, 10, 10);
        GraphSide outlines = g.createNodeMap();
        outlines.set(n, new Outline[] {label});
        g.setProperty(OutlineKeys.OUTLINES, outlines);
        layouter.doLayout(g);
        // With the node at the origin its centre is (5, 5), so the label moves from (5, -5) to
        // (10, 0) and covers x 10 to 20 and y 0 to 10; united with the node's 10 by 10 box, that
        // gives (0, 0, 20, 10).
        Rectangle2D bounds = new BoundsCalculator(layouter).calculate(g, n, new NodeArray(n));
        assertEquals(new Rectangle2D.Double(0, 0, 20, 10), bounds);
        assertEquals(10, label.getX(), 0);
    }

    @Test
    public void aMinimumSizeGrowsTheBoundsAroundTheirCentre() {
        Node n = g.createNode();
        g.setSize(n, 10, 10);
        GraphSide min = g.createNodeMap();
        min.set(n, new Dimension2(20, 6));
        g.setProperty(SizeKeys.MIN_SIZE, min);
        Rectangle2D bounds = new BoundsCalculator(layouter).calculate(g, n, new NodeArray(n));
        // Width 20 exceeds 10, so the box grows 5 on each side of centre x 5 and starts at -5;
        // height 6 is below 10, so the height stays 10.
        assertEquals(new Rectangle2D.Double(-5, 0, 20, 10), bounds);
    }
}

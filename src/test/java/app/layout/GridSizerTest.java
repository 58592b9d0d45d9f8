/*
 * Runs four GridSizer subtypes (ScaleCompactor, ReflowCompactor, NoOpCompactor and Sizer) over
 * small star graphs, where a centre node is fanned out to zero-size point nodes far away. Each
 * test reads the results back through sizes as width, height, x and y. The ScaleCompactor test
 * runs three times on the same graph, changing edge metrics and outsets between runs, so its
 * expected scale moves with those inputs.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.graph.compaction.EdgeMetric;
import app.graph.compaction.EdgeMetrics;
import app.lookup.Edge;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.sizing.Constraints;
import app.util.Maps;

import java.util.Arrays;

import org.junit.Test;

public class GridSizerTest {
    private final LayoutGraph g = new LayoutGraph();

    private Node node(double x, double y, double w, double h) {
        Node n = g.createNode();
        g.labelOf(n).setLocation(x, y);
        g.setSize(n, w, h);
        return n;
    }

    /** Links n to count point nodes far off in direction (dx, dy), spread by step across it. */
    private Edge fan(Node n, double dx, double dy, double first, double step, int count) {
        // Returns the last edge created, or null when count is zero, so a caller can attach a
        // metric to one fan edge.
        Edge e = null;
        for (int i = 0; i < count; i++) {
            double along = first + i * step;
            // Only the coordinate across the direction is spread. With dx 0, first -40, step 10
            // and count 4, the x offsets are -40, -30, -20 and -10, while y stays 1000 above n.
            e = g.createEdge(n, node(g.pointOf(n).x + dx + (dx == 0 ? along : 0),
                    g.pointOf(n).y + dy + (dy == 0 ? along : 0), 0, 0));
        }
        return e;
    }

    /**
     * Fixed order width, height, x, y lets a test compare all four results as one array.
     */
    private static int[] sizes(GridSizer s, Node n) {
        return new int[] {s.getNodeWidth(n), s.getNodeHeight(n), s.getX(n), s.getY(n)};
    }

    private ScaleCompactor scale(EdgeMetrics metrics, Node n) {
        // Each call builds a new compactor with 25 as its first argument and runs it on a fresh
        // CompactGraph over g.
        ScaleCompactor s = new ScaleCompactor(25, metrics);
        s.layoutGraph(new CompactGraph(g));
        return s;
    }

    @Test
    public void scaleCompactorFitsTheAnchorsIntoTheHalfExtents() {
        Node c = node(0, 0, 60, 60);
        // The two fans give four edges on each side of c's centre and none at offset 0.
        fan(c, 0, -1000, -40, 10, 4);
        Edge last = fan(c, 0, -1000, 10, 10, 4);
        IntPropertyMap spacing = Maps.createIntMap();
        spacing.setInt(c, 3);
        g.setProperty(CompactingLayouter.SPACING_KEY, spacing);
        // anchors {4,0,4} on top: (60/2 - 3) / 4 = 6.75 -> 6 -> scale ceil(25/6)
        ScaleCompactor s = scale(null, c);
        assertEquals(5.0, s.getScale(), 0);
        assertTrue(Arrays.equals(new int[] {4, 4, 5, 5}, sizes(s, c)));
        assertTrue(s.isSelectedForLayout(c));
        // The first compactor is released before the graph is compacted again with edge metrics.
        s.release();
        IntPropertyMap metrics = Maps.createIntMap();
        // A metric with a false flag on the last fan edge makes the expected scale stay at the
        // base 25 and moves c's x to 23.
        metrics.set(last, new EdgeMetric(2, false));
        s = scale(new EdgeMetrics(metrics), c);
        assertEquals(25.0, s.getScale(), 0);
        assertEquals(23, s.getX(c));
        // Setting the flag to true and adding a Segment with 10 on every side for c under
        // MIN_DIST_DP_KEY changes the expected scale to 7.
        metrics.set(last, new EdgeMetric(2, true));
        IntPropertyMap outsets = Maps.createIntMap();
        outsets.set(c, new Segment(null, c, 10, 10, 10, 10));
        g.setProperty(EdgeSpacer.MIN_DIST_DP_KEY, outsets);
        s = scale(new EdgeMetrics(metrics), c);
        assertEquals(7.0, s.getScale(), 0);
        assertTrue(Arrays.equals(new int[] {4, 4, 7, 7}, sizes(s, c)));
    }

    @Test
    public void reflowCompactorSizesNodesFromTheirSideSpans() {
        Node r = node(0, 0, 5, 5);
        // The fans give three edges up, two right and four left. The side spans read back as {3,
        // 2, 0, 4}, with 0 for the empty downward side.
        fan(r, 0, -1000, -10, 10, 3);
        fan(r, 1000, 0, 0, 10, 2);
        fan(r, -1000, 0, 0, 10, 4);
        Node idle = node(500, 500, 33, 33);
        CompactGraph context = new CompactGraph(g);
        // Status 1 keeps idle out of the run, so its width stays 33 and it is not selected.
        context.setStatus(idle, 1);
        assertTrue(Arrays.equals(new int[] {3, 2, 0, 4}, context.getSideSpans(r)));
        ReflowCompactor s = new ReflowCompactor(20);
        s.layoutGraph(context);
        // r's new size of 50 by 70 goes with the grid counts 2 by 3 that sizes reports for it.
        assertEquals(50, g.getWidth(r), 0);
        assertEquals(70, g.getHeight(r), 0);
        assertTrue(Arrays.equals(new int[] {2, 3, 0, 0}, sizes(s, r)));
        // The first edge the cursor yields leads to a point node of r. That node is widened to 10
        // but still reports all-zero sizes.
        Node point = g.edges().edge().target();
        assertEquals(10, g.getWidth(point), 0);
        assertTrue(Arrays.equals(new int[] {0, 0, 0, 0}, sizes(s, point)));
        assertEquals(33, g.getWidth(idle), 0);
        assertFalse(s.isSelected(idle));
        assertFalse(s.isValid());
    }

    @Test
    public void noOpCompactorOnlyReportsActiveNodes() {
        Node n = node(0, 0, 10, 10);
        Node idle = node(0, 0, 10, 10);
        CompactGraph context = new CompactGraph(g);
        // Fixing idle removes it from selection, while the active n is selected but not selected
        // for layout.
        context.fix(idle);
        NoOpCompactor s = new NoOpCompactor();
        s.layoutGraph(context);
        assertTrue(s.isSelected(n));
        assertFalse(s.isSelected(idle));
        assertFalse(s.isSelectedForLayout(n));
        assertTrue(Arrays.equals(new int[] {0, 0, 0, 0}, sizes(s, n)));
    }

    @Test
    public void sizerMakesActiveNodesSquaresAndKeepsTheLargestAnchorCount() {
        Node o1 = node(0, 0, 10, 10);
        fan(o1, 1000, 0, 10, 10, 5);
        Sizer s = new Sizer(10, new Constraints());
        // Before layoutGraph runs, the sizer reports width 0 for o1.
        assertEquals(0, s.getNodeWidth(o1));
        s.layoutGraph(new CompactGraph(g));
        // The run makes o1 and its point nodes 15 by 15 squares, and o1's x and y of 5 match its
        // five fan edges.
        assertEquals(15, g.getWidth(o1), 0);
        assertEquals(15, g.getHeight(g.edges().edge().target()), 0);
        assertTrue(Arrays.equals(new int[] {2, 2, 5, 5}, sizes(s, o1)));
        assertEquals(10.0, s.getScale(), 0);
    }
}

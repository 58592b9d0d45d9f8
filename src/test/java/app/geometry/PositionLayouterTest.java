/*
 * Checks how PositionLayouter places the ports of a node's child edges and the first bend of a
 * node's parent edge. The constructor makes p the parent of first and n, gives first one child and
 * n three, sizes both 60 by 40, and installs an empty node map under SPEC_KEY before any visit.
 */
package app.geometry;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.Node;
import org.junit.Test;

import static org.junit.Assert.*;

public class PositionLayouterTest {
    private final LayoutGraph g = new LayoutGraph();
    private final Node p = g.createNode(), first = g.createNode(), n = g.createNode();
    private final Node[] kids = {g.createNode(), g.createNode(), g.createNode()};

    public PositionLayouterTest() {
        g.setProperty(GraphLayouter.SPEC_KEY, g.createNodeMap());
        g.connect(p, first);
        g.connect(p, n);
        g.connect(first, g.createNode());
        for (Node k : kids) {
            g.connect(n, k);
        }
        g.setSize(n, 60, 40);
        g.setSize(first, 60, 40);
    }

    /**
     * Visits n in the given secondary mode and lists each kid edge's port offset in kid order. y
     * 20 is half of n's height of 40, and the step 15 is n's width of 60 split into four, so
     * centring gives -15, 0 and 15.
     */
    private String ports(byte secondary) {
        new PositionLayouter(PositionLayouter.ALIGN_START, secondary).visit(g, n);
        StringBuilder s = new StringBuilder();
        for (Node k : kids) {
            Point o = g.portOffset(n.edgeTo(k));
            s.append((int) o.getX()).append(',').append((int) o.getY()).append(' ');
        }
        return s.toString().trim();
    }

    /**
     * Returns the second path point of the child's parent edge relative to the child's anchor.
     * Centre puts it at +30 (half the width of 60), end at -30, and start at -20 (half the height
     * of 40).
     */
    private Point bend(byte primary, Node child) {
        new PositionLayouter(primary, PositionLayouter.ALIGN_CENTER).visit(g, child);
        Edge parent = child.parentEdge();
        Object[] path = g.pathOf(parent).toArray(new Object[0]);
        Point centre = g.anchorOf(child);
        Point at = (Point) path[1];
        return new Point(at.getX() - centre.getX(), at.getY() - centre.getY());
    }

    @Test
    public void portsFollowTheSecondaryMode() {
        assertEquals("-15,20 15,20 0,20", ports(PositionLayouter.ALIGN_JUSTIFY));
        assertEquals("15,20 0,20 -15,20", ports(PositionLayouter.ALIGN_END));
        assertEquals("-15,20 0,20 15,20", ports(PositionLayouter.ALIGN_CENTER));
        assertEquals("0,20 0,20 0,20", ports(PositionLayouter.ALIGN_START));
    }

    @Test
    public void bendFollowsThePrimaryModeAndJustifyAlternates() {
        assertEquals(new Point(30, 0), bend(PositionLayouter.ALIGN_CENTER, n));
        assertEquals(new Point(-30, 0), bend(PositionLayouter.ALIGN_END, n));
        assertEquals(new Point(0, -20), bend(PositionLayouter.ALIGN_START, n));
        // Justify alternates between siblings: first, p's first child, gets +30 and n, the second,
        // gets -30.
        assertEquals(new Point(30, 0), bend(PositionLayouter.ALIGN_JUSTIFY, first));
        assertEquals(new Point(-30, 0), bend(PositionLayouter.ALIGN_JUSTIFY, n));
    }
}

/*
 * Lays out small trees with the graph layouter and checks where boxes, ports and bends end up. It
 * covers children on the row below their parent in out-edge order, subtrees that keep apart,
 * placers that fix a port by side and mode, and a delegating placer that routes grouped children
 * through a helper. It also lays out a large star twice and checks label outlines that widen a
 * subtree. node, box, right and at shorten the reading of boxes and path points.
 */
package app.geometry;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.layout.Outline;
import app.layout.OutlineKeys;
import app.layout.PortSpec;
import app.lookup.GraphSide;
import app.lookup.Node;
import app.lookup.NodeList;
import org.junit.Test;

import static org.junit.Assert.*;

public class GraphLayouterTest {
    private final LayoutGraph g = new LayoutGraph();

    private Node node(double w, double h) {
        Node n = g.createNode();
        g.setSize(n, w, h);
        return n;
    }

    private NodeLabel box(Node n) {
        return g.labelOf(n);
    }

    private static double right(NodeLabel b) {
        return b.getX() + b.getWidth();
    }

    private static Point at(NodeList path, int i) {
        return (Point) path.toArray(new Object[0])[i];
    }

    @Test
    public void childrenLieBelowTheirParentInOutEdgeOrder() {
        Node r = node(30, 20), a = node(30, 20), b = node(60, 10), c = node(30, 20);
        g.connect(r, a);
        g.connect(r, b);
        g.connect(r, c);
        new GraphLayouter().doLayout(g);

        for (Node n : new Node[] {a, b, c}) {
            assertEquals(box(r).getY() + 20 + GraphLayouter.SPACING, box(n).getY(), 0);
        }
        assertEquals(right(box(a)) + GraphLayouter.SPACING, box(b).getX(), 0);
        assertEquals(right(box(b)) + GraphLayouter.SPACING, box(c).getX(), 0);
        // r is 30 wide, so its centre is x + 15; it must sit midway between a's left edge and c's
        // right edge.
        assertEquals((box(a).getX() + right(box(c))) / 2, box(r).getX() + 15, 1e-9);
        // PositionLayouter(START, CENTER): ports spread over the parent's bottom, bend at the child's top
        NodeList path = g.pathOf(r.edgeTo(a));
        assertEquals(3, path.size());
        assertEquals(new Point(box(r).getX() + 15 - 7.5, box(r).getY() + 20), at(path, 0));
        assertEquals(new Point(box(a).getX() + 15, box(a).getY()), at(path, 1));
    }

    @Test
    public void subtreesOfTwoLevelsDoNotOverlap() {
        Node r = node(30, 20), a = node(30, 20), b = node(30, 20);
        Node c = node(50, 20), d = node(50, 20), e = node(120, 20);
        g.connect(r, a);
        g.connect(r, b);
        g.connect(a, c);
        g.connect(a, d);
        g.connect(b, e);
        new GraphLayouter().doLayout(g);

        Node[] all = {r, a, b, c, d, e};
        for (int i = 0; i < all.length; i++) {
            for (int j = i + 1; j < all.length; j++) {
                // All 15 pairs of the six boxes are compared; e, 120 wide, is far wider than its
                // parent b, so b's subtree must still clear c and d.
                assertFalse(g.getBounds(all[i]).intersects(g.getBounds(all[j])));
            }
        }
        // d, the last child under a, must end at least SPACING before e, the child under b,
        // begins.
        assertTrue(right(box(d)) + GraphLayouter.SPACING <= box(e).getX());
        for (Node n : new Node[] {c, d}) {
            assertTrue(box(a).getY() + 20 < box(n).getY());
        }
    }

    /** A Placer with a port mode: ports are fixed by the port side of the node. */
    private static class ModePlacer extends Placer {
        protected byte getMode(Node node) {
            return 0;
        }
    }

    @Test
    public void placerFixesTheParentEdgeBySideAndMode() {
        Node p = node(30, 20), other = node(40, 10), plain = node(40, 10);
        g.connect(p, other);
        g.connect(p, plain);
        GraphSide sides = g.createNodeMap(), shapes = g.createNodeMap();
        sides.set(other, new PortSpec((byte) 1));
        // The placer is built for other alone, with no parent placer and a null third map, and it
        // records other's shape in shapes.
        new ModePlacer().createPlacer(null, g, other).layout(sides, shapes, null);
        // mode 0, side 1 has no case: finishDown takes the top
        assertEquals(new Point(20, 0), at(g.pathOf(p.edgeTo(other)), 1));
        assertTrue(shapes.get(other) instanceof SubtreeShape);
        // the plain Placer's mode -2 sets no port
        sides.set(plain, new PortSpec((byte) 8));
        new Placer().createPlacer(null, g, plain).layout(sides, shapes, null);
        assertEquals(2, g.pathOf(p.edgeTo(plain)).size());
    }

    @Test
    public void doLayoutKeepsTheBendsOfACallersPortMode() {
        final Node r = node(30, 20), a = node(40, 10), b = node(40, 10);
        g.connect(r, a);
        g.connect(r, b);
        GraphLayouter layouter = new GraphLayouter();
        layouter.setLayouter(new ModePlacer() {
            // Gives a side 8, b side 2 and any other node, here r, side 4.
            public void placeNode(Node n, GraphSide sides) {
                sides.set(n, new PortSpec((byte) (n == a ? 8 : n == b ? 2 : 4)));
            }
        });
        layouter.doLayout(g);
        // mode 0: side 8 fixes a's bottom, side 2 b's right
        assertEquals(new Point(box(a).getX() + 20, box(a).getY() + 10), at(g.pathOf(r.edgeTo(a)), 1));
        assertEquals(new Point(box(b).getX() + 40, box(b).getY() + 5), at(g.pathOf(r.edgeTo(b)), 1));
    }

    @Test
    public void delegatingPlacerNeedsAPrimaryAndGroupsTheChildren() {
        try {
            new DelegatingPlacer(null, new Placer());
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("Group placer must not be null!", e.getMessage());
        }
        DelegatingPlacer dp = new DelegatingPlacer(new Placer(), null);
        assertNull(DelegatingPlacer.secondaryOf(dp));
        Node r = node(30, 20), a = node(30, 20), b = node(30, 20);
        GraphSide sides = g.createNodeMap();
        dp.placeNode(r, sides);
        assertEquals(4, ((PortSpec) sides.get(r)).getSide());

        g.connect(r, a);
        g.connect(r, b);
        GraphSide specs = g.createNodeMap();
        specs.set(r, dp);
        g.setProperty(GraphLayouter.SPEC_KEY, specs);
        new GraphLayouter().doLayout(g);

        // The helper that grouped a and b is gone after the layout, and b's edge still follows
        // a's.
        assertEquals(3, g.nodeCount());
        assertEquals(b, r.edgeTo(a).nextEdge().target());
        // Compared with the plain layout of the first test, the children sit a further SPACING + 1
        // lower.
        assertEquals(box(r).getY() + 20 + 2 * GraphLayouter.SPACING + 1, box(a).getY(), 0);
        assertEquals(right(box(a)) + GraphLayouter.SPACING, box(b).getX(), 0);
        // each grouped edge runs from r's port on the helper edge through the helper's anchor to the child
        double x = box(r).getX() + 15, y = box(r).getY() + 20;
        // The helper's anchor lies SPACING + 0.5 below the middle of r's bottom, and each path
        // repeats it three times before the child's top centre.
        Point anchor = new Point(x, y + GraphLayouter.SPACING + 0.5);
        for (Node child : new Node[] {a, b}) {
            Point top = new Point(box(child).getX() + 15, box(child).getY());
            Object[] path = {new Point(x, y), anchor, anchor, anchor, top, g.pointOf(child)};
            assertArrayEquals(path, g.pathOf(r.edgeTo(child)).toArray(new Object[0]));
            // (0, 10) leads from r's centre, 15 and 10 into its 30 by 20 box, to the middle of its
            // bottom, which is the first point of each path.
            assertEquals(new Point(0, 10), g.portOffset(r.edgeTo(child)));
        }
    }

    @Test
    public void aStarOfThousandsLaysOutTwice() {
        Node r = node(30, 20);
        Node[] leaves = new Node[3000];
        for (int i = 0; i < leaves.length; i++) {
            leaves[i] = node(30, 20);
            g.connect(r, leaves[i]);
        }
        GraphLayouter layouter = new GraphLayouter();
        layouter.doLayout(g);
        // The second run works on nodes the first run already placed, and must still give 2999
        // steps of 30 + SPACING between the first and the last leaf.
        layouter.doLayout(g);
        assertEquals(2999 * (30 + GraphLayouter.SPACING), box(leaves[2999]).getX() - box(leaves[0]).getX(), 0);
    }

    private void labeledTree(boolean labeling) {
        Node r = node(30, 20), a = node(30, 20), b = node(30, 20);
        g.connect(r, a);
        g.connect(r, b);
        // Both outlines are 40 wide and start 20 to the right of a's centre; first spans y -5 to 5
        // and second spans y 8 to 18.
        Outline first = new Outline(20, -5, 40, 10), second = new Outline(20, 8, 40, 10);
        GraphSide outlines = g.createNodeMap();
        outlines.set(a, new Outline[] {first, second});
        g.setProperty(OutlineKeys.OUTLINES, outlines);
        new LabelingLayouter(labeling).doLayout(g);

        double ax = box(a).getX() + 15;
        if (labeling) {
            // With labeling both outlines move to x 17, and second's y goes from 8 to 2, which is
            // 12 below first's new y of -10.
            assertEquals(new Point(17, -10), new Point(first.getX(), first.getY()));
            assertEquals(new Point(17, 2), new Point(second.getX(), second.getY()));
        } else {
            assertEquals(new Point(20, 8), new Point(second.getX(), second.getY()));
        }
        // a's label flag is set whether or not the labeler arranged the outlines.
        assertTrue(g.getProperty(GraphLayouter.LABEL_INFO_KEY).getBool(a));
        // the labels count in a's subtree, so b keeps clear of them
        assertEquals(ax + first.getX() + 40 + GraphLayouter.SPACING, box(b).getX(), 0);
    }

    @Test
    public void labelerArrangesTheOutlinesWhenLabeling() {
        labeledTree(true);
    }

    @Test
    public void withoutLabelingTheOutlinesCountWhereTheyAre() {
        labeledTree(false);
    }
}

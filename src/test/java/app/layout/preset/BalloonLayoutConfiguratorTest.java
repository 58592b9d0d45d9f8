/*
 * Tests BalloonLayoutConfigurator on small graphs of 30 by 30 nodes in a DisplayGraph. Each test
 * sets options by key through the OptionHandler, runs the configurator on the graph, and then
 * checks node centres, edge paths, label models and which data providers are left on the graph.
 * node() records every node in creation order in nodes, and later assertions index that list.
 * Tests that build a fresh graph and then index nodes clear the list first.
 */
package app.layout.preset;

import app.geom.Point;
import app.geometry.BalloonLayouter;
import app.graphics.print.AutoEdgeLabelModel;
import app.graphics.print.AutoNodeLabelModel;
import app.graphics.print.DisplayGraph;
import app.graphics.print.EdgeLabel;
import app.graphics.print.NodeLabel;
import app.graphics.print.Selections;
import app.layout.EdgeLabelModel;
import app.layout.FreeEdgeLabelModel;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.PropertyMap;
import app.ui.OptionHandler;
import app.util.Maps;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class BalloonLayoutConfiguratorTest {
    /**
     * Not final, because the sketch test replaces the graph several times within one test.
     */
    private DisplayGraph g = new DisplayGraph();
    /**
     * Nodes in creation order; in a star, index 0 is the centre, so the i-th leaf sits at index i
     * + 1.
     */
    private final List<Node> nodes = new ArrayList<>();

    /**
     * A 30 by 30 box has half diagonal sqrt(2) * 15 ≈ 21.2, the disk radius that the distance
     * assertions build on; two touching disks put centres sqrt(2) * 30 ≈ 42.4 apart.
     */
    private Node node() {
        Node n = g.createNode();
        g.setSize(n, 30, 30);
        nodes.add(n);
        return n;
    }

    private double distance(Node a, Node b) {
        return Point.distance(g.pointOf(a), g.pointOf(b));
    }

    /**
     * The path includes both end points, so the assertions read length 2 as a straight edge and 3
     * as one bend.
     */
    private Object[] path(Edge e) {
        return g.pathOf(e).toArray(new Object[0]);
    }

    /**
     * The model may be null, which lets a test check what the configurator does with a label that
     * has no model.
     */
    private EdgeLabel edgeLabel(Edge e, EdgeLabelModel model) {
        EdgeLabel label = new EdgeLabel();
        label.setLabelModel(model, null);
        g.getEdgeView(e).addLabel(label);
        return label;
    }

    @Test
    public void defaultOptionsPutTheDirectedRootInTheMiddleAndRouteTheNonTreeEdgeAroundIt() {
        Node r = node(), a = node(), b = node();
        Edge ra = g.connect(r, a), rb = g.connect(r, b), ab = g.connect(a, b);
        FreeEdgeLabelModel free = new FreeEdgeLabelModel();
        // One label keeps a FreeEdgeLabelModel, one gets an anonymous model and one gets none;
        // after the run only the free one keeps its model, and the other two end up with
        // AutoEdgeLabelModel.
        EdgeLabel kept = edgeLabel(ab, free), other = edgeLabel(ab, new EdgeLabelModel() {}), none = edgeLabel(ra, null);
        NodeLabel nodeLabel = new NodeLabel();
        g.getNodeView(a).addLabel(nodeLabel);
        BalloonLayoutConfigurator configurator = new BalloonLayoutConfigurator();
        OptionHandler options = configurator.getOptionHandler();
        // The distances asserted below depend on MINIMAL_EDGE_LENGTH being 40, which is less than
        // the 42.4 the two disks need.
        assertEquals("DIRECTED_ROOT", options.get("ROOT_NODE_POLICY"));
        assertEquals(40, options.getInt("MINIMAL_EDGE_LENGTH"));
        assertEquals(340, options.getInt("PREFERRED_CHILD_WEDGE"));

        configurator.run(g);

        // The root's centre lands at (15, 15), which puts its box at the origin.
        assertEquals(new Point(15, 15), g.pointOf(r));
        // a leaf's disk (half diagonal 21.2) must clear r's own: 42.4 > 40, on opposite sides
        assertEquals(Math.sqrt(2) * 30, distance(r, a), 1e-9);
        assertEquals(Math.sqrt(2) * 30, distance(r, b), 1e-9);
        // a and b lie on opposite sides of r, so they are two radii apart: 2 * 42.4 ≈ 84.9.
        assertEquals(2 * distance(r, a), distance(a, b), 1e-9);
        // Tree edges stay straight; only the non-tree edge a-b gets a bend.
        assertEquals(2, path(ra).length);
        assertEquals(2, path(rb).length);
        // the organic router passes r through one bend, half its diagonal plus 10 from its centre
        Object[] detour = path(ab);
        assertEquals(3, detour.length);
        assertEquals(Math.sqrt(2) * 15 + 10, Point.distance((Point) detour[1], g.pointOf(r)), 1e-9);
        assertSame(free, kept.getLabelModel());
        assertTrue(other.getLabelModel() instanceof AutoEdgeLabelModel);
        assertTrue(none.getLabelModel() instanceof AutoEdgeLabelModel);
        // Under the default labeling style, node labels are left with their null model.
        assertNull(nodeLabel.getLabelModel());
        // Under DIRECTED_ROOT the configurator leaves no SELECTED_ROOT_DPKEY provider on the
        // graph.
        assertNull(g.getProperty(BalloonLayouter.SELECTED_ROOT_DPKEY));
    }

    @Test
    public void weightedCentreRootBundledEdgesAndRayLikeLabels() {
        // The tree edges are s-p, p-c, c-q and q-t, and p-q adds a non-tree edge.
        Node s = node(), p = node(), c = node(), q = node(), t = node();
        g.connect(s, p);
        g.connect(p, c);
        Edge cq = g.connect(c, q);
        g.connect(q, t);
        g.connect(p, q);
        NodeLabel label = new NodeLabel();
        g.getNodeView(t).addLabel(label);
        BalloonLayoutConfigurator configurator = new BalloonLayoutConfigurator();
        OptionHandler options = configurator.getOptionHandler();
        options.set("ROOT_NODE_POLICY", "WEIGHTED_CENTER_ROOT");
        options.set("ROUTING_STYLE_FOR_NON_TREE_EDGES", "ROUTE_BUNDLED");
        options.set("NODE_LABELING_STYLE", "NODE_LABELING_STYLE_RAYLIKE_LEAVES");
        options.set("MINIMAL_EDGE_LENGTH", 100);

        configurator.run(g);

        // removing p leaves parts of 1 and 3 nodes, the fewest: p is the root and keeps its centre
        assertEquals(new Point(15, 15), g.pointOf(p));
        // Leaf t hangs from q at exactly the minimal length of 100 between centres.
        assertEquals(100, distance(q, t), 1e-9);
        // p's circle clears the disk of q's subtree: 21.2 + 100 + 21.2
        for (Node n : new Node[] {s, c, q}) {
            assertEquals(Math.sqrt(2) * 30 + 100, distance(p, n), 1e-9);
        }
        // the bundled non-tree edge c-q bends toward p, the tree path's inner node, by 0.99
        Object[] bundled = path(cq);
        assertEquals(3, bundled.length);
        // mid is the middle of a straight c-q line. The bend lies 1% of mid's distance from p, so
        // if mid is 100 from p, the bend is 1 from p.
        Point mid = new Point((g.pointOf(c).getX() + g.pointOf(q).getX()) / 2, (g.pointOf(c).getY() + g.pointOf(q).getY()) / 2);
        assertEquals(0.01 * Point.distance(mid, g.pointOf(p)), Point.distance((Point) bundled[1], g.pointOf(p)), 1e-9);
        // The ray-like leaf style gives leaf t's label an AutoNodeLabelModel.
        assertTrue(label.getLabelModel() instanceof AutoNodeLabelModel);
    }

    @Test
    public void selectedRootIsInstalledForTheLaunchAndTheFormerProviderPutBack() {
        // a, b and d all hang from c, and a-b is the one non-tree edge.
        Node a = node(), b = node(), d = node(), c = node();
        g.connect(a, c);
        g.connect(b, c);
        g.connect(d, c);
        Edge ab = g.connect(a, b);
        // A provider is registered under the key before the run; assertSame afterwards shows the
        // configurator puts this exact instance back.
        PropertyMap former = Maps.createIntMap();
        g.addDataProvider(BalloonLayouter.SELECTED_ROOT_DPKEY, former);
        // SELECTED_ROOT takes the root from the node selection, here c.
        Selections.selectedNodes(g).setBool(c, true);
        BalloonLayoutConfigurator configurator = new BalloonLayoutConfigurator();
        configurator.getOptionHandler().set("ROOT_NODE_POLICY", "SELECTED_ROOT");
        configurator.getOptionHandler().set("ROUTING_STYLE_FOR_NON_TREE_EDGES", "ROUTE_ORTHOGONAL");

        configurator.run(g);

        assertEquals(new Point(15, 15), g.pointOf(c));
        assertSame(former, g.getProperty(BalloonLayouter.SELECTED_ROOT_DPKEY));
        // a at -120 degrees and b at 0 around c: the orthogonal router gives a-b one corner
        Object[] corner = path(ab);
        assertEquals(3, corner.length);
        Point from = (Point) corner[0], bend = (Point) corner[1], to = (Point) corner[2];
        // The bend shares x with the end and y with the start, so the path is a horizontal leg
        // followed by a vertical one.
        assertEquals(to.getX(), bend.getX(), 1e-9);
        assertEquals(from.getY(), bend.getY(), 1e-9);
    }

    /** r in the middle, a leaf per angle (degrees) at 100 from it. */
    private Node star(double... angles) {
        Node r = node();
        for (double a : angles) {
            Node c = node();
            // Sets the box's top-left corner; the leaves' angles from the origin serve as the
            // sketch that the FROM_SKETCH test reads.
            g.labelOf(c).setLocation(100 * Math.cos(Math.toRadians(a)), 100 * Math.sin(Math.toRadians(a)));
            g.connect(r, c);
        }
        return r;
    }

    /**
     * Options come as alternating key and value pairs, so the count must be even.
     */
    private void run(Object... options) {
        BalloonLayoutConfigurator configurator = new BalloonLayoutConfigurator();
        for (int i = 0; i < options.length; i += 2) {
            configurator.getOptionHandler().set((String) options[i], options[i + 1]);
        }
        configurator.run(g);
    }

    private double angle(Node n, Node around) {
        // Adding 360 before the modulo maps atan2's -180 to 180 range onto 0 to 360; for example,
        // -45 becomes 315.
        return (Math.toDegrees(Math.atan2(g.getY(n) - g.getY(around), g.getX(n) - g.getX(around))) + 360) % 360;
    }

    @Test
    public void sketchInterleavingCompactnessAndSelectionOnly() {
        // sketch: leaves at 270, 90, 0 and 180 degrees keep that cyclic order, counted from the left
        Node r = star(270, 90, 0, 180);
        run("FROM_SKETCH", true, "PLACE_CHILDREN_INTERLEAVED", true);
        double leaf = Math.sqrt(2) * 30;
        // Rows follow leaf creation order: the leaves sketched at 270, 90, 0 and 180 end at 315,
        // 135, 45 and 225, with the first two at twice the leaf distance.
        double[][] expected = {{315, 2 * leaf}, {135, 2 * leaf}, {45, leaf}, {225, leaf}};
        for (int i = 0; i < 4; i++) {
            // i + 1 skips r, which sits at index 0.
            assertEquals(expected[i][0], angle(nodes.get(i + 1), r), 1e-9);
            // interleaved: every second leaf a leaf diameter further out
            assertEquals(expected[i][1], distance(r, nodes.get(i + 1)), 1e-9);
        }
        // a chain has no second child to put further out: interleaved, it comes out as plain
        double[] span = new double[2];
        // k = 0 lays out the five-node chain plainly and k = 1 lays it out interleaved; only first
        // and last are measured, so nodes need not be cleared.
        for (int k = 0; k < 2; k++) {
            g = new DisplayGraph();
            Node first = node(), last = first;
            for (int i = 0; i < 4; i++) {
                Node next = node();
                g.connect(last, next);
                last = next;
            }
            run("PLACE_CHILDREN_INTERLEAVED", k == 1);
            span[k] = distance(first, last);
        }
        assertEquals(span[0], span[1], 1e-9);
        // compactness: the leaf disk spans that part of its 45 degree share
        for (double factor : new double[] {0.9, 0.1}) {
            g = new DisplayGraph();
            // Clearing nodes keeps get(1) and get(2) pointing at the new star's first two leaves.
            nodes.clear();
            // With eight leaves, each gets a 45 degree share, so half a share is pi / 8.
            r = star(0, 0, 0, 0, 0, 0, 0, 0);
            run("COMPACTNESS_FACTOR", factor);
            // The 21.2 disk radius over sin(factor * 22.5°): factor 0.9 gives 21.2 / 0.346 ≈ 61.3,
            // and factor 0.1 gives 21.2 / 0.0393 ≈ 540.
            assertEquals(leaf / 2 / Math.sin(factor * Math.PI / 8), distance(r, nodes.get(1)), 1e-9);
            // Even at the tighter factor 0.9, neighbouring leaves do not overlap.
            assertFalse(g.getBounds(nodes.get(1)).intersects(g.getBounds(nodes.get(2))));
        }
        // selection only: the selected a and its leaf move, r and b keep their places
        g = new DisplayGraph();
        nodes.clear();
        r = star(0, 90);
        // a and b are r's leaves at 0 and 90 degrees; a1 gets a child under a, so a has a subtree
        // to move.
        Node a = nodes.get(1), b = nodes.get(2), a1 = node();
        g.connect(a, a1);
        Selections.selectedNodes(g).setBool(a, true);
        // Positions are captured before the run to compare against afterwards.
        Point rAt = g.pointOf(r), aAt = g.pointOf(a), bAt = g.pointOf(b);
        run("ACT_ON_SELECTION_ONLY", true);
        assertEquals(rAt, g.pointOf(r));
        assertEquals(bAt, g.pointOf(b));
        assertNotEquals(aAt, g.pointOf(a));
        // Within the moved subtree, a1 sits at the usual leaf distance from a.
        assertEquals(leaf, distance(a, a1), 1e-9);
        // The selection-only run leaves no SELECTED_NODES_DPKEY provider behind.
        assertNull(g.getProperty(BalloonLayouter.SELECTED_NODES_DPKEY));
    }

    @Test
    public void deeperTreesKeepEdgeLengthsAndDisjointBoxesAndComponentsSitSideBySide() {
        // One root with three children, each having four children with two leaves each: 1 + 3 + 12
        // + 24 = 40 nodes, then x-y forms a second component.
        Node r = node();
        for (int i = 0; i < 3; i++) {
            Node c = node();
            g.connect(r, c);
            for (int j = 0; j < 4; j++) {
                Node d = node();
                g.connect(c, d);
                g.connect(d, node());
                g.connect(d, node());
            }
        }
        Node x = node(), y = node();
        g.connect(x, y);

        new BalloonLayoutConfigurator().run(g);

        // Every node with a parent edge sits at least 40 from its parent, and no two node boxes
        // intersect.
        for (Node n : nodes) {
            if (n.parentEdge() != null) {
                assertTrue(distance(n.parentEdge().source(), n) >= 40);
            }
            for (Node m : nodes) {
                assertTrue(n == m || !g.getBounds(n).intersects(g.getBounds(m)));
            }
        }
        // right and top start at 0, which is where the root's box sits.
        double right = 0, top = 0;
        // subList drops x and y, the last two nodes created, so only the tree is measured.
        for (Node n : nodes.subList(0, nodes.size() - 2)) {
            right = Math.max(right, g.getBounds(n).getMaxX());
            top = Math.min(top, g.getY(n));
        }
        // The second component starts 20 to the right of the tree's right edge, and its smallest y
        // equals the tree's smallest y.
        assertEquals(right + 20, Math.min(g.getX(x), g.getX(y)), 1e-9);
        assertEquals(top, Math.min(g.getY(x), g.getY(y)), 1e-9);
    }
}

/*
 * Checks that Layouter records per-node outsets as a Segment under EdgeSpacer.MIN_DIST_DP_KEY,
 * built from node margins and outline label boxes. It also checks that reset clears that map and
 * what gatherBoxes returns for a node. node() sets bounds and margins (2, 3, 4, 5) in a map that a
 * test installs under Margins.KEY only when margins should count. The last test reads EdgeSpacer's
 * per-edge weight, end sides and length from a bent path.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.geom.LayoutRect;
import app.geom.Point;
import app.graph.keys.Keys;
import app.layout.ortho.model.Side;
import app.lookup.Edge;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeList;
import app.util.Maps;
import graph.geom.Margins;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class LayouterTest {
    private final LayoutGraph g = new LayoutGraph();
    private final IntPropertyMap margins = Maps.createIntMap();
    private final Layouter layouter = new Layouter();

    private Node node(double x, double y, double w, double h) {
        Node n = g.createNode();
        setBounds(n, new LayoutRect(x, y, w, h));
        // Margins are stored for each node, but they take effect only once the map is set as the
        // graph's Margins.KEY property.
        margins.set(n, new Margins(2, 3, 4, 5));
        return n;
    }

    private void setBounds(Node n, LayoutRect r) {
        g.labelOf(n).setLocation(r.x, r.y);
        g.setSize(n, r.width, r.height);
    }

    private Segment segment(Node n) {
        // Reads the Segment stored for n, or null when n has no entry.
        return (Segment) g.getMap(EdgeSpacer.MIN_DIST_DP_KEY).get(n);
    }

    private static List<Object> list(NodeList boxes) {
        List<Object> result = new ArrayList<>();
        boxes.forEach(result::add);
        return result;
    }

    private static void assertOutsets(Segment s, double top, double bottom, double left, double right) {
        assertEquals(Arrays.asList(top, bottom, left, right),
                Arrays.asList(s.getTop(), s.getBottom(), s.getLeft(), s.getRight()));
    }

    @Test
    public void labelBoxesArePlacedAroundTheNodeCentreInLayoutAndGatherBoxes() {
        Node n = node(10, 10, 20, 20);
        g.setProperty(Margins.KEY, margins);
        IntPropertyMap outlines = Maps.createIntMap();
        // The offset (-30, -5) from the node centre (20, 20) puts the 10 by 10 label box at (-10,
        // 15).
        outlines.set(n, new Outline[] {new Outline(-30, -5, 10, 10)});
        g.setProperty(OutlineKeys.OUTLINES, outlines);
        layouter.layout(g, 3);
        // grown box (-12,7,46,28): the label at (-10,15) widened by the margins, with the margin box
        assertOutsets(segment(n), 3, 5, 22, 4);
        // The left outset of 22 is the node's x of 10 minus the grown box's -12. The other three
        // outsets equal the margins-only case.
        setBounds(n, new LayoutRect(-12, 7, 46, 28));
        layouter.reset();
        assertNull(g.getMap(EdgeSpacer.MIN_DIST_DP_KEY));
        // After reset drops the outset map, gatherBoxes yields the margin box and the label box as
        // two entries, and it still yields two after a second reset.
        assertEquals(Arrays.asList(new LayoutRect(8, 7, 26, 28), new LayoutRect(-10, 15, 10, 10)),
                list(layouter.gatherBoxes(g, n)));
        layouter.reset();
        assertEquals(2, layouter.gatherBoxes(g, n).size());
    }

    @Test
    public void marginsAloneAndTheParentFilter() {
        Node a = node(10, 10, 20, 20);
        Node b = node(50, 10, 20, 20);
        Node p = node(90, 10, 20, 20);
        g.setProperty(Margins.KEY, margins);
        // a and b name G as their parent and p has id G, so a and b are children of p. The test
        // expects a segment for each child and none for p.
        IntPropertyMap parentIds = Maps.createIntMap();
        parentIds.set(a, "G");
        parentIds.set(b, "G");
        IntPropertyMap nodeIds = Maps.createIntMap();
        nodeIds.set(a, "A");
        nodeIds.set(b, "B");
        nodeIds.set(p, "G");
        g.setProperty(Keys.PARENT_ID, parentIds);
        g.setProperty(Keys.NODE_ID, nodeIds);
        layouter.layout(g, 3);
        assertOutsets(segment(a), 3, 5, 2, 4);
        assertNotNull(segment(b));
        assertNull(segment(p));
        setBounds(a, new LayoutRect(8, 7, 26, 28));
        layouter.reset();
        assertEquals(Arrays.asList(new LayoutRect(8, 7, 26, 28)), list(layouter.gatherBoxes(g, a)));
        // p's boxes are just its plain bounds.
        assertEquals(Arrays.asList(g.getBounds(p)), list(layouter.gatherBoxes(g, p)));
    }

    @Test
    public void nothingIsRecordedWithoutMarginsOrOutlines() {
        Node n = node(10, 10, 20, 20);
        layouter.layout(g, 3);
        // Without Margins.KEY or outlines installed, no outset map is created and gatherBoxes
        // returns the node's bounds alone.
        assertNull(g.getMap(EdgeSpacer.MIN_DIST_DP_KEY));
        assertEquals(Arrays.asList(g.getBounds(n)), list(layouter.gatherBoxes(g, n)));
    }

    @Test
    public void spacerReadsTheSideOfEachPathEndItsLengthAndWeight() {
        Edge e = g.createEdge(g.createNode(), g.createNode());
        NodeList path = new NodeList();
        path.add(new Point(0, 0));
        // The first leg moves only 1e-7 in x against 5 in y. The length of 8.0 is 5 plus 3, and
        // the tiny offset falls within the 1e-6 tolerance.
        path.add(new Point(1e-7, 5));
        path.add(new Point(3, 5));
        g.setPath(e, path);
        g.setWeight(e, 2.5);
        EdgeSpacer spacer = new EdgeSpacer(g, 3);
        spacer.computeRoutes();
        assertEquals(2.5, (Double) EdgeSpacer.getWeights(spacer).get(e), 0);
        assertEquals(Side.WEST, EdgeSpacer.getStartSides(spacer).get(e));
        assertEquals(Side.SOUTH, EdgeSpacer.getEndSides(spacer).get(e));
        assertEquals(8.0, (Double) EdgeSpacer.getLengths(spacer).get(e), 1e-6);
        // computeRoutes does not create the outset map.
        assertNull(g.getMap(EdgeSpacer.MIN_DIST_DP_KEY));
    }
}

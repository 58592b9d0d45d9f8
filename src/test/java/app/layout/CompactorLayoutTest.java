/*
 * Runs CompactorLayout on three nodes, a at (0, 0), b at (100, 0) and c at (60, 100), joined by
 * edges a-b and a-c, then checks the node bounds and edge paths. run sets the style, the left
 * margin (passed as router) and the top margin, so each test picks its path style and router
 * through these numbers.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.geom.LayoutRect;
import app.geom.Point;
import app.lookup.Edge;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeList;
import app.util.Maps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CompactorLayoutTest {
    private final LayoutGraph g = new LayoutGraph();
    private final Node a = node(0, 0, 40, 20);
    private final Node b = node(100, 0, 30, 30);
    private final Node c = node(60, 100, 20, 20);
    private final Edge ab = g.createEdge(a, b);
    private final Edge ac = g.createEdge(a, c);

    private Node node(double x, double y, double w, double h) {
        Node n = g.createNode();
        g.labelOf(n).setLocation(x, y);
        g.setSize(n, w, h);
        return n;
    }

    private void run(int style, int router, int top) {
        CompactorLayout layout = new CompactorLayout();
        layout.setStyle((short) style);
        layout.setLeftMargin((short) router);
        layout.setTopMargin((short) top);
        layout.doLayout(g);
    }

    private static List<Point> points(double... xy) {
        List<Point> points = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            points.add(new Point(xy[i], xy[i + 1]));
        }
        return points;
    }

    /**
     * Copies the edge's current path points into a list, for comparison with points().
     */
    private List<Object> path(Edge e) {
        List<Object> points = new ArrayList<>();
        g.pathOf(e).forEach(points::add);
        return points;
    }

    // Sizing: each node spans 2 x 2 cells of 25; rows: a and b (top 0), c (top 100, x 60 -> 50).
    @Test
    public void leftRouterAndHorizontalFirstPaths() {
        // a stays at the origin, b moves left from 100 to 75, and c moves to 0. Both paths start
        // at a's centre (20, 10): a-b runs across to b's centre x 90, then down to its centre y
        // 15.
        run(1, 0, 0);
        assertEquals(new LayoutRect(0, 0, 40, 20), g.getBounds(a));
        assertEquals(new LayoutRect(75, 0, 30, 30), g.getBounds(b));
        assertEquals(new LayoutRect(0, 100, 20, 20), g.getBounds(c));
        assertEquals(points(20, 10, 90, 10, 90, 15), path(ab));
        assertEquals(points(20, 10, 10, 10, 10, 110), path(ac));
    }

    @Test
    public void rightRouterAndVerticalHorizontalVerticalPaths() {
        // Style 2 with router 1 puts c at x 75 under b. a-b drops to 12.5, crosses to 90 and falls
        // to b's centre, while a-c turns at y 60 on its way to c's centre (85, 110).
        run(2, 1, 0);
        assertEquals(new LayoutRect(75, 0, 30, 30), g.getBounds(b));
        assertEquals(new LayoutRect(75, 100, 20, 20), g.getBounds(c));
        assertEquals(points(20, 10, 20, 12.5, 90, 12.5, 90, 15), path(ab));
        assertEquals(points(20, 10, 20, 60, 85, 60, 85, 110), path(ac));
    }

    @Test
    public void withoutStyleAndRouterNodesAreStillPlacedWithTheTopMargin() {
        // A path set before the layout shows whether the run rewrites it.
        NodeList old = new NodeList();
        old.add(new Point(1, 2));
        old.add(new Point(3, 4));
        g.setPath(ab, old);
        // With style and router both 9, ab keeps its old points, yet the nodes are still placed: a
        // top margin of 4 moves every node down 25, one cell, and c lands at x 50.
        run(9, 9, 4);
        assertEquals(new LayoutRect(0, 25, 40, 20), g.getBounds(a));
        assertEquals(new LayoutRect(75, 25, 30, 30), g.getBounds(b));
        assertEquals(new LayoutRect(50, 125, 20, 20), g.getBounds(c));
        assertEquals(points(1, 2, 3, 4), path(ab));
    }

    @Test
    public void labelBoxesKeepTheirRoomAndTheMapsAreRemoved() {
        IntPropertyMap outlines = Maps.createIntMap();
        // a's outline is stored under OUTLINES before the run. It widens the room a takes, so b
        // lands at 125 and the a-b path becomes one straight segment.
        outlines.set(a, new Outline[] {new Outline(20, -5, 40, 10)});
        g.setProperty(OutlineKeys.OUTLINES, outlines);
        run(4, 0, 0);
        // a grown to 80 wide spans 4 cells
        assertEquals(new LayoutRect(0, 0, 40, 20), g.getBounds(a));
        assertEquals(new LayoutRect(125, 0, 30, 30), g.getBounds(b));
        assertEquals(points(20, 10, 140, 15), path(ab));
        // After the run, neither spacing map is left on the graph.
        assertNull(g.getMap(CompactingLayouter.SPACING_KEY));
        assertNull(g.getMap(EdgeSpacer.MIN_DIST_DP_KEY));
    }
}

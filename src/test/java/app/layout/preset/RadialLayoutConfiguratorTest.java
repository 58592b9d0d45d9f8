package app.layout.preset;

import app.geom.Point;
import app.graphics.print.DisplayGraph;
import app.graphics.print.Selections;
import app.layout.radial.RadialLayouter;
import app.lookup.Edge;
import app.lookup.Node;
import app.ui.OptionHandler;
import org.junit.Test;

import static org.junit.Assert.*;

public class RadialLayoutConfiguratorTest {
    private final DisplayGraph g = new DisplayGraph();

    private Node node() {
        Node n = g.createNode();
        g.setSize(n, 30, 30);
        return n;
    }

    /** Radius and angle in degrees (0 to 360) of p around the centre of c. */
    private double[] polar(Point p, Node c) {
        double dx = p.getX() - g.pointOf(c).getX(), dy = p.getY() - g.pointOf(c).getY();
        return new double[] {Math.hypot(dx, dy), (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360};
    }

    private void assertPolar(double radius, double angle, Point p, Node c) {
        assertEquals(radius, polar(p, c)[0], 1e-9);
        assertEquals(angle, polar(p, c)[1], 1e-9);
    }

    @Test
    public void defaultOptionsPutEachBreadthFirstLayerOnItsCircleWithinTheParentsSector() {
        Node c = node(), a = node(), b = node(), a1 = node(), a2 = node(), b1 = node();
        g.connect(c, a);
        g.connect(c, b);
        g.connect(a, a1);
        g.connect(a, a2);
        g.connect(b, b1);
        RadialLayoutConfigurator configurator = new RadialLayoutConfigurator();
        OptionHandler options = configurator.getOptionHandler();
        assertEquals("CENTER_DIRECTED", options.get("CENTER_STRATEGY"));
        assertEquals("LAYERING_BFS", options.get("LAYERING_STRATEGY"));
        assertEquals("EDGE_POLYLINE", options.get("EDGE_ROUTING_STRATEGY"));
        assertEquals(100, options.getInt("MINIMAL_LAYER_DISTANCE"));
        assertEquals(9, options.getInt("EDGE_SMOOTHNESS"));

        configurator.run(g);

        assertEquals(new Point(15, 15), g.pointOf(c));
        // a has 2 of the 3 leaves: sector 0..240, b 240..360
        assertPolar(100, 120, g.pointOf(a), c);
        assertPolar(100, 300, g.pointOf(b), c);
        assertPolar(200, 60, g.pointOf(a1), c);
        assertPolar(200, 180, g.pointOf(a2), c);
        assertPolar(200, 300, g.pointOf(b1), c);
        assertEquals(2, g.pathOf(c.edgeTo(a)).size());
    }

    @Test
    public void centralCentreHierarchicalLayersAndArcs() {
        Node a = node(), b = node(), c = node(), d = node();
        g.connect(a, b);
        g.connect(b, c);
        g.connect(b, d);
        Edge ac = g.connect(a, c);
        RadialLayoutConfigurator configurator = new RadialLayoutConfigurator();
        OptionHandler options = configurator.getOptionHandler();
        options.set("CENTER_STRATEGY", "CENTER_CENTRAL");
        options.set("LAYERING_STRATEGY", "LAYERING_HIERARCHICAL");
        options.set("EDGE_ROUTING_STRATEGY", "EDGE_ARC");
        options.set("EDGE_SMOOTHNESS", 10);
        options.set("MINIMAL_LAYER_DISTANCE", 50);

        configurator.run(g);

        // b is one step from all; a is the source, c and d end paths of two edges
        assertEquals(new Point(15, 15), g.pointOf(b));
        assertPolar(50, 60, g.pointOf(a), b);
        assertPolar(100, 180, g.pointOf(c), b);
        assertPolar(100, 300, g.pointOf(d), b);
        // exactly 120 degrees in bends of at most 1: 120 steps, the middle one at 120 degrees, radius 75
        Object[] arc = g.pathOf(ac).toArray(new Object[0]);
        assertEquals(121, arc.length);
        assertPolar(75, 120, (Point) arc[60], b);
    }

    @Test
    public void selectedCentreAndBundledEdges() {
        Node s = node(), m = node(), p = node(), q = node();
        g.connect(s, m);
        g.connect(m, p);
        g.connect(m, q);
        Edge pq = g.connect(p, q);
        Selections.selectedNodes(g).setBool(m, true);
        RadialLayoutConfigurator configurator = new RadialLayoutConfigurator();
        configurator.getOptionHandler().set("CENTER_STRATEGY", "CENTER_SELECTED");
        configurator.getOptionHandler().set("EDGE_ROUTING_STRATEGY", "EDGE_BUNDLES");
        configurator.getOptionHandler().set("EDGE_BUNDLING_STRENGTH", 0.75);

        configurator.run(g);

        // the selected m is the centre, s, p and q around it 120 degrees apart
        assertEquals(new Point(15, 15), g.pointOf(m));
        assertPolar(100, 60, g.pointOf(s), m);
        assertPolar(100, 180, g.pointOf(p), m);
        assertNull(g.getProperty(RadialLayouter.CENTER_NODES_DPKEY));
        // p-q bends toward m, the tree path's inner node: a quarter of the way from m to the line's middle
        Object[] bundled = g.pathOf(pq).toArray(new Object[0]);
        assertEquals(3, bundled.length);
        assertPolar(12.5, 240, (Point) bundled[1], m);
    }
}

/*
 * Places 30 by 30 nodes centred at given points, runs ParallelEdgesConfigurator, and checks the
 * exact bend points it gives parallel edges. A second test covers the scope and master-edge
 * options and checks that a provider registered beforehand is put back.
 */
package app.layout.preset;

import app.geom.Point;
import app.graphics.print.DisplayGraph;
import app.graphics.print.Selections;
import app.layout.ParallelEdgeLayouter;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.PropertyMap;
import app.util.Maps;
import org.junit.Test;

import static org.junit.Assert.*;

public class ParallelEdgesConfiguratorTest {
    private final DisplayGraph g = new DisplayGraph();

    /**
     * The top-left corner goes to (x - 15, y - 15), so the node is centred at (x, y), where its
     * edges start and end.
     */
    private Node node(double x, double y) {
        Node n = g.createNode();
        g.setSize(n, 30, 30);
        g.labelOf(n).setLocation(x - 15, y - 15);
        return n;
    }

    private Object[] path(Edge e) {
        return g.pathOf(e).toArray(new Object[0]);
    }

    @Test
    public void parallelEdgesRunALineDistanceApart() {
        Node u = node(0, 0), v = node(200, 0);
        // e0 and e1 run from u to v, while e2 runs the other way.
        Edge e0 = g.connect(u, v), e1 = g.connect(u, v), e2 = g.connect(v, u);

        new ParallelEdgesConfigurator().run(g);

        // e0 stays straight. e1 moves to y = 10 with bends 15 in from each centre, on the node
        // borders; e2 runs at y = -10, so the lines are 10 apart.
        assertArrayEquals(new Object[] {new Point(0, 0), new Point(200, 0)}, path(e0));
        assertArrayEquals(new Object[] {new Point(0, 0), new Point(15, 10), new Point(185, 10), new Point(200, 0)}, path(e1));
        assertArrayEquals(new Object[] {new Point(200, 0), new Point(185, -10), new Point(15, -10), new Point(0, 0)}, path(e2));
    }

    @Test
    public void edgesAtSelectedNodesWithSelectedMastersAndTheProvidersPutBack() {
        Node u = node(0, 0), v = node(200, 0), w = node(200, 200);
        Edge uv0 = g.connect(u, v), uv1 = g.connect(u, v);
        Edge vw0 = g.connect(v, w), vw1 = g.connect(v, w);
        Selections.selectedNodes(g).setBool(w, true);
        Selections.selectedEdges(g).setBool(vw1, true);
        PropertyMap former = Maps.createIntMap();
        g.addDataProvider(ParallelEdgeLayouter.MASTER_EDGES_DPKEY, former);
        ParallelEdgesConfigurator configurator = new ParallelEdgesConfigurator();
        // Only edges at the selected w fall in scope, and the selected vw1 serves as the master.
        configurator.getOptionHandler().set("SCOPE", "AT_SELECTED_NODES");
        configurator.getOptionHandler().set("USE_SELECTED_EDGES_AS_MASTER", true);

        configurator.run(g);

        // u-v is out of scope; on v-w the selected master keeps the straight line
        assertEquals(2, path(uv0).length);
        assertEquals(2, path(uv1).length);
        assertEquals(2, path(vw1).length);
        // vw0 shifts to x = 190, with bends at y = 15 and 185 on the borders of v and w.
        assertArrayEquals(new Object[] {new Point(200, 0), new Point(190, 15), new Point(190, 185), new Point(200, 200)}, path(vw0));
        // The configurator's scope provider is removed, and the former master provider is restored
        // as the same instance.
        assertNull(g.getProperty(ParallelEdgeLayouter.SCOPE_DPKEY));
        assertSame(former, g.getProperty(ParallelEdgeLayouter.MASTER_EDGES_DPKEY));
    }
}

/*
 * Builds the same tree in two LayoutGraphs, lays one out with NodeSplitStyler and the other with a
 * plain LayoutStage, and compares them. For the styled graph it checks which nodes get
 * OrientedChildPlacer specs and shared port placements under GraphLayouter's keys, and where its
 * bends differ from the plain drawing.
 */
package app.layout.preset;

import app.geometry.GraphLayouter;
import app.geometry.OrientedChildPlacer;
import app.geometry.Placer;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.PropertyMap;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;

public class NodeSplitStylerTest {
    /**
     * g receives NodeSplitStyler and plain receives LayoutStage; both get identical trees, so
     * nodes correspond by index.
     */
    private final LayoutGraph g = new LayoutGraph(), plain = new LayoutGraph();

    private Node node(LayoutGraph graph) {
        Node n = graph.createNode();
        // Boxes are 30 wide and 20 high, so a row below lies 20 + 20 = 40 further down.
        graph.setSize(n, 30, 20);
        return n;
    }

    /** The root, five children, three grandchildren under the first and the third child. */
    private Node[] tree(LayoutGraph graph) {
        // c[5] is the root and c[0] to c[4] are its children.
        Node[] c = new Node[6];
        c[5] = node(graph);
        for (int i = 0; i < 5; i++) {
            c[i] = node(graph);
            graph.connect(c[5], c[i]);
        }
        for (int i = 0; i < 6; i++) {
            // The integer division i / 3 * 2 gives 0 for i from 0 to 2 and 2 for i from 3 to 5, so
            // c[0] and c[2] each get three grandchildren.
            graph.connect(c[i / 3 * 2], node(graph));
        }
        return c;
    }

    @Test
    public void halfTheRootsChildrenGetTheAlternatePlacerAndGraphLayouterPlacesWithThem() {
        Node[] c = tree(g);
        Node r = c[5], grandchild = c[0].firstOutEdge().target();
        Node[] p = tree(plain);

        new NodeSplitStyler().doLayout(g);
        new LayoutStage().doLayout(plain);

        PropertyMap placers = g.getProperty(GraphLayouter.SPEC_KEY);
        PropertyMap ports = g.getProperty(GraphLayouter.PORT_PLACEMENT_KEY);
        // Comparing classes exactly means that a Placer subclass such as OrientedChildPlacer would
        // fail here.
        assertSame(Placer.class, placers.get(r).getClass());
        assertSame(Placer.class, placers.get(grandchild).getClass());
        assertTrue(placers.get(c[0]) instanceof OrientedChildPlacer);
        // c[0] and c[1] share one placer and one port instance, while c[2], c[3] and c[4] share
        // another.
        assertSame(placers.get(c[0]), placers.get(c[1]));
        assertSame(ports.get(c[0]), ports.get(c[1]));
        assertTrue(placers.get(c[2]) instanceof OrientedChildPlacer);
        assertNotSame(placers.get(c[0]), placers.get(c[2]));
        assertNotSame(ports.get(c[0]), ports.get(c[2]));
        for (int i = 3; i < 5; i++) {
            assertSame(placers.get(c[2]), placers.get(c[i]));
            assertSame(ports.get(c[2]), ports.get(c[i]));
        }
        // the tree placed by GraphLayouter: children a row below the root, left to right
        for (int i = 1; i < 5; i++) {
            // A tolerance of 0 requires an exact y: the root's y plus 40.
            assertEquals(g.getY(r) + 20 + 20, g.getY(c[i]), 0);
            assertTrue(g.getX(c[i]) > g.getX(c[i - 1]));
        }
        assertEquals(g.getY(c[0]) + 40, g.getY(grandchild), 0);
        // against the plain style: the first half's parent-edge bends alternate and c0's ports
        // alternate (the first of three stays left); the second half is drawn as plain
        for (int i = 0; i < 5; i++) {
            // A parent edge's path matches the plain drawing exactly for c[2] to c[4], and differs
            // for c[0] and c[1].
            assertEquals(i >= 2, path(g, c[i].parentEdge()).equals(path(plain, p[i].parentEdge())));
        }
        Edge e = c[0].firstOutEdge(), f = p[0].firstOutEdge(), e2 = c[2].firstOutEdge(), f2 = p[2].firstOutEdge();
        // Walks the three out-edges of c[0] and c[2] alongside their counterparts in plain.
        for (int i = 0; i < 3; i++, e = e.nextOutEdge(), f = f.nextOutEdge(), e2 = e2.nextOutEdge(), f2 = f2.nextOutEdge()) {
            assertEquals(i == 0, path(g, e).equals(path(plain, f)));
            assertEquals(path(g, e2), path(plain, f2));
        }
    }

    /**
     * Wrapping the points in a List lets equals compare them element by element.
     */
    private static List<Object> path(LayoutGraph graph, Edge e) {
        return Arrays.asList(graph.pathOf(e).toArray(new Object[0]));
    }
}

package app.layout.preset;

import app.geometry.GraphLayouter;
import app.geometry.OrientedChildPlacer;
import app.geometry.Placer;
import app.layout.LayoutGraph;
import app.lookup.Node;
import app.lookup.PropertyMap;
import org.junit.Test;

import static org.junit.Assert.*;

public class NodeSplitStylerTest {
    private final LayoutGraph g = new LayoutGraph();

    private Node node() {
        Node n = g.createNode();
        g.setSize(n, 30, 20);
        return n;
    }

    @Test
    public void halfTheRootsChildrenGetTheAlternatePlacerAndGraphLayouterPlacesWithThem() {
        Node r = node();
        Node[] c = new Node[5];
        for (int i = 0; i < c.length; i++) {
            c[i] = node();
            g.connect(r, c[i]);
        }
        Node grandchild = node();
        g.connect(c[0], grandchild);

        new NodeSplitStyler().doLayout(g);

        PropertyMap placers = g.getProperty(GraphLayouter.SPEC_KEY);
        PropertyMap ports = g.getProperty(LayoutStage.PORT_PLACEMENT_KEY);
        assertSame(Placer.class, placers.get(r).getClass());
        assertSame(Placer.class, placers.get(grandchild).getClass());
        assertTrue(placers.get(c[0]) instanceof OrientedChildPlacer);
        assertSame(placers.get(c[0]), placers.get(c[1]));
        assertSame(ports.get(c[0]), ports.get(c[1]));
        assertTrue(placers.get(c[2]) instanceof OrientedChildPlacer);
        assertNotSame(placers.get(c[0]), placers.get(c[2]));
        assertNotSame(ports.get(c[0]), ports.get(c[2]));
        for (int i = 3; i < c.length; i++) {
            assertSame(placers.get(c[2]), placers.get(c[i]));
            assertSame(ports.get(c[2]), ports.get(c[i]));
        }
        // the tree placed by GraphLayouter: children a row below the root, left to right
        for (int i = 1; i < c.length; i++) {
            assertEquals(g.getY(r) + 20 + 20, g.getY(c[i]), 0);
            assertTrue(g.getX(c[i]) > g.getX(c[i - 1]));
        }
        assertEquals(g.getY(c[0]) + 40, g.getY(grandchild), 0);
    }
}

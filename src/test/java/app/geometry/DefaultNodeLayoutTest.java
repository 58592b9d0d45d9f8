/*
 * Tests how a node layout moves a node's out edges under an inserted helper node and how
 * finishPending moves them back onto the node. The helper edge's port offset and path are carried
 * over to the moved edges. The three node maps receive, per node, the side, buffer and comparator
 * the layout assigns. The nodes a, b and c are the fixture of every test.
 */
package app.geometry;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.GraphSide;
import app.lookup.Node;
import app.lookup.NodeList;
import org.junit.Test;

import java.util.Comparator;

import static org.junit.Assert.*;

public class DefaultNodeLayoutTest {
    private final LayoutGraph g = new LayoutGraph();
    private final GraphLayouter layouter = new GraphLayouter();
    private final GraphSide sides = g.createNodeMap(), buffers = g.createNodeMap(), comparators = g.createNodeMap();
    private final Node a = g.createNode(), b = g.createNode(), c = g.createNode();

    @Test
    public void outEdgesMoveUnderAHelperAndBack() {
        Edge ab = g.connect(a, b), ac = g.connect(a, c);
        g.labelOf(b).setLocation(50, 50);
        DefaultNodeLayout layout = new DefaultNodeLayout(layouter, g, a);
        layout.layout(sides, buffers, comparators);

        assertEquals(4, g.nodeCount());
        // The only edge left at a is the new one to the helper, so its target is the helper.
        Edge temp = a.firstEdge();
        Node helper = temp.target();
        assertEquals(1, a.outDegree());
        assertEquals(helper, ab.source());
        assertEquals(helper, ac.source());
        assertSame(layout.buffer, buffers.get(helper));
        assertSame(GraphLayouter.defaultSide(layouter), sides.get(helper));
        assertTrue(comparators.get(a) instanceof DefaultComparator);
        assertNull(comparators.get(helper));

        // What is set here on the helper and on temp must reappear on ab after finishPending: the
        // port offset, and a path that starts with temp's path plus the helper's anchor.
        g.labelOf(helper).setLocation(10, 10);
        g.setPortOffset(temp, new Point(1, 2));
        NodeList prefix = g.pathOf(temp);
        prefix.add(g.anchorOf(helper));
        layout.finishPending();

        assertEquals(3, g.nodeCount());
        assertEquals(ab, a.firstEdge());
        assertEquals(ac, ab.nextEdge());
        assertEquals(new Point(1, 2), g.portOffset(ab));
        Object[] path = g.pathOf(ab).toArray(new Object[0]);
        assertArrayEquals(prefix.toArray(new Object[0]), java.util.Arrays.copyOf(path, prefix.size()));
        // after the helper's anchor the edge's own path goes on from the helper, not from a
        assertEquals(path[prefix.size() - 1], path[prefix.size()]);
        // The path ends at the point set as b's location.
        assertEquals(new Point(50, 50), path[path.length - 1]);
    }

    @Test
    public void theComparatorOrdersTheMovedEdges() {
        Edge ab = g.connect(a, b), ac = g.connect(a, c);
        // Puts the edge with the higher target index first; the helper is expected to hold ac
        // ahead of ab, and a keeps that order once the edges are back.
        Comparator byTargetDown = (e1, e2) -> ((Edge) e2).target().index() - ((Edge) e1).target().index();
        comparators.set(a, byTargetDown);
        DefaultNodeLayout layout = new DefaultNodeLayout(layouter, g, a);
        layout.layout(sides, buffers, comparators);
        Node helper = a.firstEdge().target();
        assertEquals(ac, helper.firstEdge());
        assertSame(byTargetDown, comparators.get(helper));
        layout.finishPending();
        assertEquals(ac, a.firstEdge());
        assertEquals(ab, ac.nextEdge());
    }

    @Test
    public void skippedOrChildlessNodesKeepTheirEdges() {
        Edge ab = g.connect(a, b);
        GraphSide skip = g.createNodeMap();
        // With a flagged in SKIP_EDGES no helper is made, so the count stays 3 and ab still starts
        // at a.
        skip.setBool(a, true);
        g.setProperty(GraphLayouter.SKIP_EDGES, skip);
        DefaultNodeLayout layout = new DefaultNodeLayout(layouter, g, a);
        layout.layout(sides, buffers, comparators);
        assertEquals(3, g.nodeCount());
        assertEquals(a, ab.source());

        // c has no out edges, so neither layout nor finishPending adds or removes a node.
        DefaultNodeLayout leaf = new DefaultNodeLayout(layouter, g, c);
        leaf.layout(sides, buffers, comparators);
        leaf.finishPending();
        assertEquals(3, g.nodeCount());
    }
}

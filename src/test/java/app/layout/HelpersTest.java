/*
 * Unit checks for small layout helpers. CompactEdge bounds and conflicts are checked against
 * CompactGraph's compacted and fixed flags, and MinHeap ordering is checked by its keys. The test
 * also covers several single-purpose boolean and int maps, a comparator over subtree sizes, and
 * the Chain and Group edge holders. Each test builds its own nodes on the shared graph g.
 */
package app.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.graph.support.EdgeSet;
import app.lookup.Edge;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.util.Maps;

import java.util.HashSet;

import org.junit.Test;

public class HelpersTest {
    private final LayoutGraph g = new LayoutGraph();

    /**
     * Creates an edge from s to a brand new node and returns it.
     */
    private Edge edge(Node s) {
        return g.createEdge(s, g.createNode());
    }

    @Test
    public void compactEdgesTakeTheirBoundsFromTheLayering() {
        // a gets three out-edges, and the third (ad) continues one more edge. q gets two, and the
        // second (qb) leads on to bc.
        Node a = g.createNode();
        edge(a);
        edge(a);
        Edge ad = edge(a);
        edge(ad.target());
        Node q = g.createNode();
        edge(q);
        Edge qb = edge(q);
        Edge bc = edge(qb.target());
        CompactGraph context = new CompactGraph(g);
        // visible wraps ad at 0, 0 and hidden wraps bc at 1, 0 with the false flag. Their expected
        // bounds are 0 to 2 for visible and lower 1 above upper 0 for hidden.
        CompactEdge visible = new CompactEdge(ad, 0, 0, context, true);
        CompactEdge hidden = new CompactEdge(bc, 1, 0, context, false);
        assertEquals(2, CompactEdge.getUpperBound(visible));
        assertEquals(0, CompactEdge.getLowerBound(visible));
        assertEquals(1, CompactEdge.getLowerBound(hidden));
        assertEquals(0, CompactEdge.getUpperBound(hidden));
        // conflicts is checked in both argument orders, and an edge does not conflict with itself.
        assertTrue(CompactEdge.conflicts(visible, hidden));
        assertTrue(CompactEdge.conflicts(hidden, visible));
        assertFalse(CompactEdge.conflicts(visible, visible));

        context.markCompacted(ad);
        assertTrue(context.isCompacted(ad));
        assertFalse(context.isCompacted(bc));
        context.fix(a);
        assertTrue(context.isFixed(a));
        // A later setStatus overrides the earlier fix, so a stops reading as fixed.
        context.setStatus(a, 1);
        assertFalse(context.isFixed(a));
    }

    @Test
    public void minHeapKeepsTheFewestBendsOnTop() {
        MinHeap heap = new MinHeap(5);
        NodeInfo a = new NodeInfo(null, 0);
        NodeInfo b = new NodeInfo(null, 1);
        NodeInfo c = new NodeInfo(null, 2);
        NodeInfo d = new NodeInfo(null, 3);
        // With keys 5, 3, 8 and 1, d (key 1) is on top. After d is removed, b (key 3) is on top.
        heap.insert(5, a);
        heap.insert(3, b);
        heap.insert(8, c);
        heap.insert(1, d);
        assertSame(d, heap.peek());
        heap.remove(d);
        assertSame(b, heap.peek());
        // Lowering c's key from 8 to 0 moves it above b.
        heap.updateKey(c, 0);
        assertSame(c, heap.peek());
        heap.remove(c);
        assertSame(b, heap.peek());
        assertEquals(2, heap.size());
        heap.remove(b);
        heap.remove(a);
        assertTrue(heap.isEmpty());
        // peek on an empty heap yields null rather than throwing.
        assertNull(heap.peek());
    }

    @Test
    public void smallMapsAndOrders() {
        Node a = g.createNode();
        Node b = g.createNode();
        IntPropertyMap labels = Maps.createIntMap();
        labels.set(a, "x");
        labels.set(b, "");
        labels.set("d", 5);
        NonEmptyLabelMap nonEmpty = new NonEmptyLabelMap(labels);
        assertTrue(nonEmpty.getBool(a));
        // Only a's label counts as non-empty, and a key holding a non-label value or no value at
        // all reads false.
        assertFalse(nonEmpty.getBool(b) || nonEmpty.getBool("d") || nonEmpty.getBool("c"));

        Edge e1 = g.createEdge(a, b);
        Edge e2 = g.createEdge(b, a);
        EdgeSet planar = new EdgeSet();
        planar.add(e1);
        PlanarEdgeFilter filter = new PlanarEdgeFilter(planar);
        // The filter is true for an edge outside the planar set and false for a member edge, a
        // node and null.
        assertTrue(filter.getBool(e2));
        assertFalse(filter.getBool(e1) || filter.getBool(a) || filter.getBool(null));

        // UnitIntMap answers 1 even for null, and FalseBoolMapper answers false for a node.
        assertEquals(1, new UnitIntMap(new LayoutOwner()).getInt(null));
        assertFalse(new FalseBoolMapper(new LayoutOwner()).getBool(a));

        IntPropertyMap ids = Maps.createIntMap();
        ids.set(a, "A");
        ids.set(b, "B");
        HashSet<Object> seen = new HashSet<>();
        seen.add("A");
        SeenParentFilter seenParent = new SeenParentFilter(ids, seen);
        // The filter looks up a node's id and tests it against the seen set each time, so adding B
        // afterwards turns b's answer true.
        assertTrue(seenParent.getBool(a));
        assertFalse(seenParent.getBool(b));
        seen.add("B");
        assertTrue(seenParent.getBool(b));

        IntPropertyMap subTree = Maps.createIntMap();
        subTree.setInt(b, 5);
        subTree.setInt(a, 2);
        // The result -3 matches a's subtree size 2 minus b's 5.
        assertEquals(-3, new SubTreeSizeComparator(subTree).compare(e1, e2));
    }

    @Test
    public void chainsAndGroupsOfEdges() {
        Node a = g.createNode();
        Edge e1 = edge(a);
        Edge e2 = edge(a);
        Edge e3 = edge(a);
        Chain chain = new Chain(e1, 5);
        chain.addEdge(e2);
        // otherEdge gives e2 for e1, and e1 for e3, which was never added to the chain.
        assertSame(e2, chain.otherEdge(e1));
        assertSame(e1, chain.otherEdge(e3));

        Group group = new Group();
        assertEquals(0, group.realSize());
        group.add(e1);
        group.add(e2);
        // setCount(3) shows up in toString's =3 suffix, while realSize still counts the two added
        // edges.
        group.setCount(3);
        assertEquals(e1 + " " + e2 + " =3[10]", group.toString());
        assertEquals(2, group.realSize());
    }
}

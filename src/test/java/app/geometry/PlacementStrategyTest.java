/*
 * Checks the placement strategies that fill a node's integer stores and turn them into a group and
 * an offset. Tests build nodes in one LayoutGraph, give each node six-entry stores through
 * context(), run a strategy's layout or distributeRange on them, and read the stores back as text.
 * applyResult then runs on the same PlacementContext, so it sees what the setup or layout wrote.
 * An entry shown as "-" holds Integer.MAX_VALUE, which is how fresh IntStore entries print in
 * these assertions.
 */
package app.geometry;

import app.geom.Dimension2;
import app.layout.LayoutGraph;
import app.lookup.Node;
import org.junit.Test;

import static org.junit.Assert.*;

public class PlacementStrategyTest {
    /**
     * JUnit creates a new instance for each test method, so every test starts with an empty graph.
     */
    private final LayoutGraph g = new LayoutGraph();

    private Node node(double w, double h) {
        Node n = g.createNode();
        g.setSize(n, w, h);
        return n;
    }

    /**
     * Copies the values into a store of exactly their length, so index i of the result holds
     * argument i.
     */
    private static IntStore store(int... values) {
        IntStore s = new IntStore(values.length);
        for (int i = 0; i < values.length; i++) {
            s.set(i, values[i]);
        }
        return s;
    }

    private static String text(IntStore s) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < s.size(); i++) {
            // Integer.MAX_VALUE prints as "-" so unset entries stand out, and trim drops the
            // trailing space.
            b.append(s.get(i) == Integer.MAX_VALUE ? "-" : String.valueOf(s.get(i))).append(' ');
        }
        return b.toString().trim();
    }

    /** A context whose nodes all get empty stores of the grid size. */
    private PlacementContext context() {
        // Only nodes that exist at this point get stores, so tests call this after creating their
        // nodes; size 6 covers every index the strategies here read or write.
        PlacementContext ctx = new PlacementContext(g, null, new GraphLayouter());
        for (app.lookup.NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
            ctx.setPrimaryStore(nc.node(), new IntStore(6));
            ctx.setSecondaryStore(nc.node(), new IntStore(6));
            ctx.setStoreArray(nc.node(), new IntStore[] {new IntStore(6), new IntStore(6)});
        }
        return ctx;
    }

    @Test
    public void distributeRangeClampsBothStoresFromTheirBounds() {
        // Only secondary[2] (5 to 3) and primary[3] and primary[4] (5 and 4 to 2) change. The
        // first and second slot stores get 0 at those same indices, and every other entry keeps
        // its value.
        IntStore secondary = store(9, 9, 5, 2, 7), primary = store(0, 0, 0, 5, 4, 1);
        IntStore[] slots = {new IntStore(6), new IntStore(6)};
        new StripLayout().distributeRange(3, 2, secondary, primary, slots);
        assertEquals("9 9 3 2 7", text(secondary));
        assertEquals("0 0 0 2 2 1", text(primary));
        assertEquals("- - 0 - - -", text(slots[0]));
        assertEquals("- - - 0 0 -", text(slots[1]));
    }

    @Test
    public void contextConvertsBetweenPixelsAndUnits() {
        node(10, 40);
        node(40, 10);
        // With two nodes whose larger side is 40, getMaxX and maxSizeOf both report 41.
        PlacementContext ctx = new PlacementContext(g, null, new GraphLayouter());
        assertEquals(41, ctx.getMaxX());
        assertEquals(41, ctx.maxSizeOf(g.nodes().node()));
        // A width unit is 40 pixels, as 1 unit giving 40 and 3 units giving 120 show; 25 pixels
        // still count as one whole unit and 90 as three.
        Dimension2 units = ctx.toUnits(new Dimension2(25, 90));
        assertEquals(1, units.width, 0);
        assertEquals(3, units.height, 0);
        Dimension2 pixels = ctx.toPixels(new Dimension2(3, 0.5));
        assertEquals(120, pixels.width, 0);
        assertEquals(10, pixels.height, 0);
        assertEquals(40, ctx.toPixels(new Dimension2(1, 1)).width, 0);
    }

    @Test
    public void applyResultReadsTheStoresInTurn() {
        Node p = node(10, 10), c = node(10, 10);
        g.connect(p, c);
        PlacementContext ctx = context();
        // The stores are replaced after context() so that applyResult reads these values. At width
        // 1 the height 2 comes from secondary index 1 and the group 9 from index 1 of the first
        // array store, while the width stays 1.
        ctx.setSecondaryStore(c, store(0, 2, 0));
        ctx.setPrimaryStore(c, store(0, 0, 1));
        ctx.setStoreArray(c, new IntStore[] {store(7, 9, 0), store(0)});
        new ChainPlacer().applyResult(c, new Dimension2(1, 0), ctx);
        assertEquals(9, ctx.getGroup(c));
        assertEquals(1, ctx.getOffset(c).width, 0);
        assertEquals(2, ctx.getOffset(c).height, 0);

        // Given width 0, ColumnPlacer still reads index 1: height 3 from the secondary store and
        // group 8 from the first array store.
        ctx.setSecondaryStore(c, store(0, 3, 6));
        ctx.setStoreArray(c, new IntStore[] {store(4, 8, 2), store(0)});
        new ColumnPlacer().applyResult(c, new Dimension2(0, 0), ctx);
        assertEquals(8, ctx.getGroup(c));
        assertEquals(3, ctx.getOffset(c).height, 0);
    }

    @Test
    public void centeringCountsTheLastRowAndMarksWidthThenHeight() {
        Node n = node(10, 10), only = node(10, 10);
        g.connect(n, only);
        PlacementContext ctx = context();
        // The layout receives the node's own stores from the context and writes its marks into
        // them, so they can be read back afterwards.
        new CenteringLayout().layout(n, ctx.primaryStoreOf(n), ctx.secondaryStoreOf(n), ctx.storeArrayOf(n), ctx);
        // one child, one unit high: height 1; width 1 (half the child, rounded up) + the node's 1
        assertEquals("- - 1 1 1 1", text(ctx.secondaryStoreOf(n)));
        assertEquals("- 2 2 2 2 2", text(ctx.primaryStoreOf(n)));
        assertEquals("- - 2 2 2 2", text(ctx.storeArrayOf(n)[0]));

        // a leaf: height 0 from the node's width 1 on
        new CenteringLayout().layout(only, ctx.primaryStoreOf(only), ctx.secondaryStoreOf(only), ctx.storeArrayOf(only), ctx);
        assertEquals("- 0 0 0 0 0", text(ctx.secondaryStoreOf(only)));
    }

    @Test
    public void columnReadsTheSuccessorsPrimaryAtTheStackedHeight() {
        Node n = node(10, 10), c = node(10, 10);
        g.connect(n, c);
        PlacementContext ctx = context();
        // Layout of n reads these successor stores, so they must be set before it runs; c's
        // primary holds 3 at index 2.
        ctx.setPrimaryStore(c, store(5, 4, 3, 2, 1, 1));
        ctx.setSecondaryStore(c, store(1, 1, 1, 1, 1, 1));
        new ColumnPlacer().layout(n, ctx.primaryStoreOf(n), ctx.secondaryStoreOf(n), ctx.storeArrayOf(n), ctx);
        // n (1 high) above c (1 high) is 2 high, where c needs width 3
        assertEquals("- - - 2 2 2", text(ctx.secondaryStoreOf(n)));
        assertEquals("- - 3 3 3 3", text(ctx.primaryStoreOf(n)));
    }

    @Test
    public void stripMarksTheSummedChildrenAndResolvesThroughTheStores() {
        Node p = node(10, 10), n = node(10, 10), child = node(10, 10);
        g.connect(p, n);
        g.connect(n, child);
        PlacementContext ctx = context();
        ctx.setSecondaryStore(child, store(1, 1, 1, 1, 1, 1));
        ctx.setPrimaryStore(child, store(0, 2, 0, 0, 0, 0));
        StripLayout strip = new StripLayout();
        strip.layout(n, ctx.primaryStoreOf(n), ctx.secondaryStoreOf(n), ctx.storeArrayOf(n), ctx);
        // each position from 3 marks the child's height 1 from width 3 on, and width 3 from height 1 on
        assertEquals("- - - 1 1 1", text(ctx.secondaryStoreOf(n)));
        assertEquals("- 3 3 3 3 3", text(ctx.primaryStoreOf(n)));
        // Layout also registers a StripComparator for n in the context's comparator map.
        assertTrue(ctx.comparatorMap().get(n) instanceof StripComparator);

        // At width 2, applyResult gives group 0 and an offset of 3 by 1, the width and height that
        // layout marked.
        strip.applyResult(n, new Dimension2(2, 0), ctx);
        assertEquals(0, ctx.getGroup(n));
        assertEquals(3, ctx.getOffset(n).width, 0);
        assertEquals(1, ctx.getOffset(n).height, 0);
    }

    @Test
    public void subgraphLaysTheChildrenOutAsANestedGraph() {
        Node n = node(40, 40), a = node(40, 40), b = node(40, 40);
        g.connect(n, a);
        g.connect(n, b);
        PlacementContext ctx = context();
        SubgraphLayout sub = new SubgraphLayout();
        // Layout itself records the nested result as n's offset in units.
        sub.layout(n, ctx.primaryStoreOf(n), ctx.secondaryStoreOf(n), ctx.storeArrayOf(n), ctx);
        // nested: 40x40 above two 40x40 children 20 apart, 100 by 100 pixels, 3 by 3 units
        assertEquals(3, ctx.getOffset(n).width, 0);
        assertEquals(3, ctx.getOffset(n).height, 0);
        assertEquals("- - - 3 3 3", text(ctx.secondaryStoreOf(n)));
        // Laying out the nested graph leaves g with its three nodes.
        assertEquals(3, g.nodeCount());
        // applyResult receives a null size here and still sets group 6.
        sub.applyResult(n, null, ctx);
        assertEquals(6, ctx.getGroup(n));
    }
}

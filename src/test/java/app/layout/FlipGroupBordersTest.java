package app.layout;

import static org.junit.Assert.*;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.route.RouteCache;
import app.util.Maps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** flipGroupBorders and DefaultFlipAccessor on one hierarchy graph. */
public class FlipGroupBordersTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final Node a = graph.createNode();
    private final Node g = graph.createNode();
    private final Node x2 = graph.createNode();
    private final Edge p = graph.createEdge(a, g);
    private final Edge e0;
    private final Edge e1;
    private final Edge e2;
    private final Edge f0;
    private final Edge f1;

    /**
     * a -p-> g, two more in-edges of g, g -e0 N, e1 S, e2 E->; x2 (e2's target) -f0 N, f1 NE->.
     * Routes: p and e1 (the middle out-edge of g) are the root route, e2 and f1 (x2's middle
     * out-edge) are one more, f0 branches off.
     */
    public FlipGroupBordersTest() {
        graph.createEdge(graph.createNode(), g);
        graph.createEdge(graph.createNode(), g);
        e0 = edge(g, graph.createNode(), "N");
        e1 = edge(g, graph.createNode(), "S");
        e2 = edge(g, x2, "E");
        f0 = edge(x2, graph.createNode(), "N");
        f1 = edge(x2, graph.createNode(), "NE");
        graph.setGroupNode(g);
        RouteCache cache = new RouteCache(graph);
        cache.setRootRoute(cache.getRoute(p));
        graph.setCache(cache);
    }

    private Edge edge(Node s, Node t, String label) {
        Edge e = graph.createEdge(s, t);
        graph.setLabel(e, label);
        return e;
    }

    private List<Edge> outEdges(Node n) {
        List<Edge> out = new ArrayList<>();
        for (EdgeCursor ec = n.outEdges(); ec.ok(); ec.next()) {
            out.add(ec.edge());
        }
        return out;
    }

    private String labels() {
        return graph.getLabel(e0) + graph.getLabel(e1) + graph.getLabel(e2) + " "
                + graph.getLabel(f0) + " " + graph.getLabel(f1);
    }

    @Test
    public void flipsTheOddEdgeOnceAndMirrorsWhatGoesOnAlongIt() {
        FlipTransformationHelper.flipGroupBorders(graph);
        assertEquals(List.of(e0, e2, e1), outEdges(g));
        // e2 and f1, which now go on along the root route, are mirrored; f0 branches off
        assertEquals("NSW N SW", labels());
        RouteCache cache = (RouteCache) graph.getCache();
        assertSame(cache.getRootRoute(), cache.getRoute(e2));
        assertTrue(cache.isFlipped(f0));
    }

    private void flipFromRoot(Edge root) {
        RouteCache cache = new RouteCache(graph);
        cache.setRootRoute(cache.getRoute(root));
        graph.setCache(cache);
        FlipTransformationHelper.flipGroupBorders(graph);
    }

    @Test
    public void routeSizesDecideWhenThePredecessorBranchesOffTheRoot() {
        // q -> a goes on along a's second out-edge, so p starts a route [p, e1] off the root;
        // e2's route [e2, f1, m] has its chain end at e2, as x2 has two out-edges: 3 edges less
        // 1 step is not shorter than p's 2, so nothing flips
        Edge q = graph.createEdge(graph.createNode(), a);
        graph.createEdge(a, graph.createNode());
        Edge m = edge(f1.target(), graph.createNode(), "S");
        flipFromRoot(q);
        assertEquals(List.of(e0, e1, e2), outEdges(g));
        // one more edge on p's route makes it the longer one
        graph.createEdge(e1.target(), graph.createNode());
        flipFromRoot(q);
        assertEquals(List.of(e0, e2, e1), outEdges(g));
        assertEquals("NSW N SW", labels());
        assertEquals("N", graph.getLabel(m));
    }

    @Test
    public void aBorderMarkOnThePredecessorRulesTheNodeOut() {
        app.lookup.EdgeMap borders = Maps.createEdgeMap();
        borders.setBool(p, true);
        graph.setProperty(FlipTransformationHelper.GROUP_BORDER_KEY, borders);
        FlipTransformationHelper.flipGroupBorders(graph);
        assertEquals(List.of(e0, e1, e2), outEdges(g));
        assertEquals("NSE N NE", labels());
    }

    @Test
    public void defaultAccessorFlipsGroupNodesOnly() {
        FlipAccessor accessor = new DefaultFlipAccessor();
        accessor.setGraph(graph);
        assertTrue(accessor.canFlipNode(g) && accessor.isFlippable(g));
        assertFalse(accessor.canFlipNode(a) || accessor.isFlippable(a));
        assertEquals(0, accessor.getPriority(g) + accessor.getRank(g) + accessor.getCost(g)
                + accessor.getDepth(g));
        assertEquals(1, accessor.getArity());
        assertEquals(1.0, accessor.getWeight(), 0);
        assertTrue(accessor.isEnabled() && accessor.isReady());
    }
}

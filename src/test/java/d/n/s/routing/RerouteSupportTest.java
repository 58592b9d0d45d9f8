/*
 * Checks RerouteSupport.findReroutes on lists of ValueLayoutData, each tying a 10 by 10 RouteNode
 * with a side and layer to an edge. It returns the edges to reroute, skipping those not marked in
 * routed or marked in excluded, and raises the RerouteWeight counters stored in weights.
 */
package d.n.s.routing;

import static org.junit.Assert.assertEquals;

import app.geom.LayoutRect;
import app.layout.LayoutGraph;
import app.layout.Side;
import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RerouteSupportTest {
    private final LayoutGraph g = new LayoutGraph();
    private final Edge e1 = g.createEdge(g.createNode(), g.createNode());
    private final Edge e2 = g.createEdge(g.createNode(), g.createNode());
    private final EdgeMap routed = Maps.createEdgeMap();
    private final EdgeMap excluded = Maps.createEdgeMap();
    private final EdgeMap weights = Maps.createEdgeMap();

    /**
     * The box sits at the given x with y = 0, so boxes at x = 0 and 10 touch, while x = 11 leaves
     * a gap of 1.
     */
    private static ValueLayoutData item(double x, Side side, int layer, Edge e) {
        return new ValueLayoutData(new RouteNode(new LayoutRect(x, 0, 10, 10), side, layer), e);
    }

    /**
     * Copies the returned iterable into a List so the order can be compared.
     */
    private List<Object> reroutes(ValueLayoutData... items) {
        List<Object> out = new ArrayList<>();
        for (Object e : new RerouteSupport(excluded).findReroutes(Arrays.asList(items), routed,
                weights))
            out.add(e);
        return out;
    }

    @Test
    public void queuesOneEdgeOfEachTouchingUnlinkedPair() {
        ValueLayoutData v1 = item(0, Side.LEFT, 0, e1);
        ValueLayoutData v2 = item(10, Side.LEFT, 1, e2);
        routed.setBool(e1, true);
        routed.setBool(e2, true);
        // v1 and v2 touch on the same side, in different layers, for different edges, and only e1
        // is queued.
        assertEquals(Arrays.asList(e1), reroutes(v1, v2));
        // Same layer on other sides counts too; each edge is queued once (e2 by its linked pair).
        assertEquals(Arrays.asList(e1, e2), reroutes(v1, item(10, Side.TOP, 0, e2), v2));

        routed.setBool(e1, false);
        // Once e1 is no longer routed, e2 is queued in its place.
        assertEquals(Arrays.asList(e2), reroutes(v1, v2));
        routed.setBool(e1, true);
        excluded.setBool(e1, true);
        // Excluding e1 has the same effect as unrouting it.
        assertEquals(Arrays.asList(e2), reroutes(v1, v2));
        excluded.setBool(e1, false);

        // Apart, or on other sides and layers: nothing is queued.
        assertEquals(Collections.emptyList(), reroutes(v1, item(11, Side.LEFT, 0, e2)));
        assertEquals(Collections.emptyList(), reroutes(v1, item(10, Side.TOP, 1, e2)));
    }

    @Test
    public void pairsJoinedByAnAxisParallelSegmentRaiseTheirWeights() {
        // Both counters start at 0, as the later assertions show.
        RerouteWeight w1 = new RerouteWeight();
        RerouteWeight w2 = new RerouteWeight();
        weights.set(e1, w1);
        weights.set(e2, w2);
        routed.setBool(e1, true);
        ValueLayoutData v1 = item(0, Side.LEFT, 0, e1);

        // Linked, centres in a row: the first edge is queued and only its weight raised.
        assertEquals(Arrays.asList(e1), reroutes(v1, item(5, Side.LEFT, 0, e1)));
        assertEquals(1, w1.weight);
        assertEquals(0, w2.weight);
        // Unlinked, centres in a column: both weights raised, nothing queued.
        RouteNode below = new RouteNode(new LayoutRect(0, 30, 10, 10), Side.TOP, 1);
        assertEquals(Collections.emptyList(), reroutes(v1, new ValueLayoutData(below, e2)));
        // w1 goes from 1 to 2 and w2 from 0 to 1.
        assertEquals(2, w1.weight);
        assertEquals(1, w2.weight);
        // Centres on a slant: no segment joins them.
        RouteNode aslant = new RouteNode(new LayoutRect(30, 30, 10, 10), Side.TOP, 1);
        reroutes(v1, new ValueLayoutData(aslant, e2));
        // The slanted pair leaves both counters unchanged.
        assertEquals(2, w1.weight);
        assertEquals(1, w2.weight);
    }
}

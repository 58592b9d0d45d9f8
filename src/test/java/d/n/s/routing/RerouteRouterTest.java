/*
 * Drives a RerouteRouter through init, store, routeEdge and emit on a parent target p, 200 by 100,
 * with child targets passed as candidates, and checks the RouteEntry each child's collector
 * receives. Edges get explicit point paths; marks in the FORCED_DPKEY property and in the fixed
 * map given to RouteFilter change which edges yield entries.
 */
package d.n.s.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.geom.LayoutRect;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.Side;
import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.lookup.NodeList;
import app.util.Maps;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RerouteRouterTest {
    private final LayoutGraph g = new LayoutGraph();
    private final EdgeMap fixed = Maps.createEdgeMap();
    /**
     * p spans x from 0 to 200; a spans 0 to 100 and b spans 100 to 200, so they share the border
     * at x = 100.
     */
    private final RouteTarget p = new RouteTarget(new LayoutRect(0, 0, 200, 100));
    private final RouteTarget a = new RouteTarget(new LayoutRect(0, 0, 100, 100));
    private final RouteTarget b = new RouteTarget(new LayoutRect(100, 0, 100, 100));

    /**
     * Coordinates come in x, y pairs and become the edge's path points.
     */
    private Edge edge(double... xy) {
        Edge e = g.createEdge(g.createNode(), g.createNode());
        NodeList path = new NodeList();
        for (int i = 0; i < xy.length; i += 2)
            path.add(new Point(xy[i], xy[i + 1]));
        g.setPath(e, path);
        return e;
    }

    /**
     * Each call uses a fresh router and runs the steps in order: init, store(p), then routeEdge(p,
     * candidates).
     */
    private RerouteRouter route(List candidates) {
        RerouteRouter router = new RerouteRouter();
        router.init(new RoutingData(g, new RouteFilter(fixed), null), new RouteOptions());
        router.store(p);
        router.routeEdge(p, candidates);
        return router;
    }

    /**
     * Asserts that exactly one entry exists and returns it.
     */
    private static RouteEntry only(RouteTarget t) {
        assertEquals(1, t.getCollector().entries.size());
        return (RouteEntry) t.getCollector().entries.first().getValue();
    }

    @Test
    public void spreadsAForcedRouteOverTheChildTargetsAndEmitsIt() {
        // A horizontal path at y = 50 from x = 10 to 180, with points at 50, 80 and 150.
        Edge e = edge(10, 50, 50, 50, 80, 50, 150, 50, 180, 50);
        EdgeMap forced = Maps.createEdgeMap();
        forced.setBool(e, true);
        g.setProperty(RerouteSupport.FORCED_DPKEY, forced);
        // c spans x from 60 to 90, inside a's span.
        RouteTarget c = new RouteTarget(new LayoutRect(60, 0, 30, 100));

        RerouteRouter router = route(Arrays.asList(a, c, b));
        router.emit(p);
        router.emit(a);
        router.emit(b);
        router.emit(c);

        // Once the route is spread over the children, p itself holds no entry.
        assertEquals(0, p.getCollector().entries.size());
        RouteEntry ea = only(a);
        // a's piece has offset 0 and no source side, and ends on bound 100; b's piece has offset 2
        // and starts on bound 100.
        assertEquals(0, ea.offset);
        assertNull(ea.sourceSide);
        assertEquals(Side.LEFT, ea.targetSide);
        assertEquals(100, ea.targetBound.at, 0);
        RouteEntry eb = only(b);
        assertEquals(2, eb.offset);
        assertEquals(Side.LEFT, eb.sourceSide);
        assertEquals(100, eb.sourceBound.at, 0);
        RouteEntry ec = only(c);
        assertEquals(2, ec.offset);
        assertNull(ec.sourceSide);
        assertEquals(Side.LEFT, ec.targetSide);

        // After clearLabels, a's label text is null, while b's label still carries the edge id as
        // text.
        router.clearLabels(a);
        router.clearLabels(p);
        assertNull(((RouteLabel) a.getCollector().getLabels().first().getValue()).text);
        assertEquals(String.valueOf(e.getId()),
                ((RouteLabel) b.getCollector().getLabels().first().getValue()).text);
        // reset drops the routing data.
        router.reset();
        assertNull(router.data);

        // A bend in the gap between two children: the run after it still goes to the child it enters.
        RouteTarget left = new RouteTarget(new LayoutRect(0, 0, 80, 100));
        RouteTarget right = new RouteTarget(new LayoutRect(120, 0, 80, 100));
        // e is switched from forced to fixed, leaving only the new edge to route.
        forced.setBool(e, false);
        fixed.setBool(e, true);
        // This path bends at x = 100, which lies in the gap between left (up to 80) and right
        // (from 120).
        forced.setBool(edge(40, 50, 100, 50, 100, 20, 160, 20), true);
        route(Arrays.asList(left, right)).emit(right);
        assertEquals(2, only(right).offset);
    }

    @Test
    public void skipsFixedEdgesSlantedConstraintsAndTargetsOnlyTouched() {
        // Starts on a's right side and moves away: a is only touched, b gets the piece. The same
        // holds for a piece that starts on a's top side and moves up.
        Edge e = edge(100, 40, 150, 40, 150, 60);
        // A piece on a's top side that moves up, away from a.
        edge(50, 0, 50, -50);
        // A fixed edge yields no entry.
        fixed.setBool(edge(10, 50, 50, 50), true);
        // A slanted segment from (10, 10) to (50, 50), which yields no entry.
        edge(10, 10, 50, 50);

        RerouteRouter router = route(Arrays.asList(a, b));
        router.emit(a);
        router.emit(b);

        assertEquals(0, a.getCollector().entries.size());
        // A target with no entries also gets no label collection.
        assertNull(a.getCollector().getLabels());
        assertEquals(2, b.getCollector().entries.size());
        RouteEntry first = (RouteEntry) b.getCollector().entries.first().getValue();
        assertEquals(e, first.edge);
        // b's first entry belongs to e and starts on the left side.
        assertEquals(Side.LEFT, first.sourceSide);
    }
}

/*
 * Tests OuterRouter and LayoutEngine against a shared RouteState. The first test selects edges
 * through an options map and seeds unselected edges with an earlier route. It then runs the
 * router, checks which flags and routes remain and that every node ends finished, and confirms
 * that a rerun leaves routes alone. The second test sends one StepEvent for an isolated node
 * straight to a LayoutEngine that has not been run.
 */
package layout.ports;

import static layout.ports.PortRouterTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.ortho.edges.events.StepEvent;
import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.lookup.Node;
import app.route.Route;
import app.util.Maps;

import org.junit.Test;

public class OuterRouterTest {
  @Test
  public void routesEachNodeOnceThroughItsEngine() {
    LayoutGraph g = new LayoutGraph();
    Node a = node(g, 0, 0), b = node(g, 100, 0), c = node(g, 200, 0);
    Node d = node(g, 0, 100), x = node(g, 100, 100), y = node(g, 200, 100);
    Edge ab = g.createEdge(a, b), bc = g.createEdge(b, c), ad = g.createEdge(a, d);
    Edge xy = g.createEdge(x, y);
    EdgeMap options = Maps.createEdgeMap();
    options.setBool(ab, true);
    options.setBool(bc, true);
    RouteState state = new RouteState(g, options, null);
    // The graph's own route for ad is reused as the earlier route of both ad and xy, so the later
    // equality check on xy compares against a known object.
    Route stale = g.getRoute(ad);
    // Unselected edges with an earlier route: ad's node a is routed again, xy's nodes are blocked.
    state.setEdgeFlag(ad, true);
    state.setEdgeRoute(ad, stale);
    state.setEdgeFlag(xy, true);
    state.setEdgeRoute(xy, stale);

    new OuterRouter(state).route();

    assertTrue(state.getEdgeFlag(ab) && state.getEdgeFlag(bc));
    // Node b sits at (100, 0) with size 10, so (105, 5) is its centre, where bc's first constraint
    // starts.
    assertEquals(new Point(105, 5), state.getEdgeRoute(bc).constraintCursor().current().getStart());
    assertFalse(state.getEdgeFlag(ad));
    assertNull(state.getEdgeRoute(ad));
    assertTrue(state.getEdgeFlag(xy));
    assertEquals(stale, state.getEdgeRoute(xy));
    for (Node n : new Node[] {a, b, c, d, x, y}) assertTrue(state.isFinished(n));

    // A second run finds every node handled and changes nothing.
    state.setEdgeRoute(ab, null);
    new OuterRouter(state).route();
    // ab's cleared route staying null shows that neither a nor b was routed again.
    assertNull(state.getEdgeRoute(ab));
    assertNotNull(state.getEdgeRoute(bc));
  }

  @Test
  public void engineOnlyFinishesANodeWithoutEdges() {
    LayoutGraph g = new LayoutGraph();
    Node n = node(g, 0, 0);
    RouteState state = new RouteState(g, null, null);

    // The router was never run, so reaching removeNode would fail.
    new LayoutEngine(new OuterRouter(state)).onEvent(new StepEvent(n, false, false));

    assertTrue(state.isFinished(n));
  }
}

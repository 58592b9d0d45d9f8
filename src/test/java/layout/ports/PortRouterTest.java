/*
 * Tests PortRouter.routeEdges on small graphs built by the node helper, which OuterRouterTest also
 * imports. One test checks that self-loops and parallel edges leave the graph and go into
 * getRoutes while the rest get flagged routes. The other checks that unselected edges are
 * collected without a route and that a configured port offset shifts a route's start.
 */
package layout.ports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.geom.Constraint;
import app.geom.ConstraintCursor;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeList;
import app.lookup.EdgeMap;
import app.lookup.Node;
import app.util.Maps;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class PortRouterTest {
  /**
   * Places a 10 by 10 node at (x, y), so routes in these tests start at (x + 5, y + 5), e.g. (105,
   * 5) for a node at (100, 0).
   */
  static Node node(LayoutGraph g, double x, double y) {
    Node n = g.createNode();
    g.labelOf(n).setLocation(x, y);
    g.setSize(n, 10, 10);
    return n;
  }

  /**
   * Copies an EdgeList into a List so assertEquals checks both order and contents against
   * Arrays.asList.
   */
  static List<Object> list(EdgeList l) {
    List<Object> out = new java.util.ArrayList<>();
    for (Object o : l) out.add(o);
    return out;
  }

  @Test
  public void movesSelfLoopsAndDuplicatesOutAndRoutesTheRest() {
    LayoutGraph g = new LayoutGraph();
    Node n = node(g, 0, 0), m = node(g, 100, 0), k = node(g, 100, 100);
    Edge e0 = g.createEdge(n, m), e1 = g.createEdge(n, m), e2 = g.createEdge(m, n);
    Edge e3 = g.createEdge(n, n), e4 = g.createEdge(m, k);
    RouteState state = new RouteState(g, null, null);
    PortRouter router = new PortRouter();

    router.routeEdges(state);

    // n's edges are walked in-edges first, so e2 is the edge kept between n and m.
    assertEquals(Arrays.asList(e3, e0, e1), list(router.getRoutes()));
    // Five edges minus the three moved out (e3, e0, e1) leaves e2 and e4.
    assertEquals(2, g.edgeCount());
    assertTrue(state.getEdgeFlag(e2) && state.getEdgeFlag(e4));
    assertFalse(state.getEdgeFlag(e0));
    ConstraintCursor cc = state.getEdgeRoute(e4).constraintCursor();
    Constraint c = cc.current();
    assertEquals(new Point(105, 5), c.getStart());
    assertEquals(new Point(105, 105), c.getEnd());
    assertTrue(c.isHorizontal());
    // Advancing past the first constraint invalidates the cursor, so e4's route has exactly one
    // constraint.
    cc.next();
    assertFalse(cc.valid());

    // The graph now has no self-loop or parallel edge, and getRoutes holds only this call's edges,
    // so it comes back empty.
    router.routeEdges(state);
    assertEquals(0, router.getRoutes().size());
  }

  @Test
  public void unselectedEdgesAreCollectedAndPortsComeFromTheConfig() {
    LayoutGraph g = new LayoutGraph();
    Node n = node(g, 0, 0), m = node(g, 100, 0), k = node(g, 100, 100);
    Edge a = g.createEdge(n, m), b = g.createEdge(m, k);
    EdgeMap options = Maps.createEdgeMap();
    options.setBool(a, true);
    EdgeMap ports = Maps.createEdgeMap();
    ports.set(a, new Point(5, -5));
    RouteState state = new RouteState(g, options, ports);
    PortRouter router = new PortRouter();

    router.routeEdges(state);

    assertEquals(Arrays.asList(b), list(router.getRoutes()));
    assertTrue(state.getEdgeFlag(a));
    assertFalse(state.getEdgeFlag(b));
    assertNull(state.getEdgeRoute(b));
    // a's port offset (5, -5) added to n's centre (5, 5) gives the start (10, 0).
    assertEquals(new Point(10, 0), state.getEdgeRoute(a).constraintCursor().current().getStart());
  }
}

/*
 * The routes of a graph's edges. A route goes straight through a node: from the node's first
 * in-edge on to its middle out-edge (the second of three). Every other out-edge branches off and
 * starts a route of its own, and counts as flipped away from its predecessor's route. The routes
 * follow the out-edge order the graph has when the cache is built or reset; the root route is
 * whichever route the caller sets. A chain is the part of a route that runs through nodes of one
 * in-edge and one out-edge.
 */
package app.route;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.PropertyHolder;

import java.util.HashMap;
import java.util.Map;

public class RouteCache {
    private final PropertyHolder graph;
    private final Map<Edge, Route> routes = new HashMap<>();
    private Route rootRoute;

    public RouteCache(PropertyHolder graph) {
        this.graph = graph;
        reset();
    }

    /** Builds the routes anew from the graph; the root route is unset until setRootRoute. */
    public void reset() {
        routes.clear();
        rootRoute = null;
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge p = getPredecessor(ec.edge());
            if (p == null || getSuccessor(p) != ec.edge()) {
                build(ec.edge());
            }
        }
        // what is left lies on cycles
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            build(ec.edge());
        }
    }

    private void build(Edge start) {
        Route route = new Route();
        for (Edge e = start; e != null && !routes.containsKey(e); e = getSuccessor(e)) {
            route.list.add(e);
            routes.put(e, route);
        }
    }

    public Route getRootRoute() {
        return rootRoute;
    }

    public void setRootRoute(Route route) {
        this.rootRoute = route;
    }

    public Route getRoute(Edge e) {
        return routes.get(e);
    }

    /** The first in-edge of e's source, or null. */
    public Edge getPredecessor(Edge e) {
        return e.source().firstInEdge();
    }

    /** The edge that goes on from e through its target, or null where e's route ends. */
    public Edge getSuccessor(Edge e) {
        Node n = e.target();
        if (n.firstInEdge() != e) {
            return null;
        }
        EdgeCursor ec = n.outEdges();
        for (int i = n.outDegree() / 2; i > 0; i--) {
            ec.next();
        }
        return ec.ok() ? ec.edge() : null;
    }

    /**
     * The last edge of e's chain: from e, the route is followed while the edge's target has one
     * in-edge and one out-edge.
     */
    public Edge getChainEnd(Edge e) {
        Edge end = e;
        while (end.target().inDegree() == 1 && end.target().outDegree() == 1 && getSuccessor(end) != e) {
            end = getSuccessor(end);
        }
        return end;
    }

    /** True when e does not go on along its predecessor's route but branches off it. */
    public boolean isFlipped(Edge e) {
        Edge p = getPredecessor(e);
        return p != null && getRoute(p) != getRoute(e);
    }
}

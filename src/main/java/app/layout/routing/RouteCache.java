/*
 * Per-edge routes of a graph. The options select the edges to route (a map, true for those
 * edges; null selects all); an edge is routed while it is selected and not marked routed. Each
 * edge's route is taken from its path once and then kept until release.
 */
package app.layout.routing;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.IntPropertyMap;
import app.lookup.PropertyHolder;
import app.lookup.PropertyMap;
import app.route.Route;

public class RouteCache {
    final PropertyHolder graph;
    private final IntPropertyMap routed;
    private final IntPropertyMap routes;
    private PropertyMap selected;

    public RouteCache(PropertyHolder graph) {
        this.graph = graph;
        routed = graph.createIntMap();
        routes = graph.createIntMap();
    }

    public void configure(Object options) {
        selected = (PropertyMap) options;
    }

    public boolean shouldRoute(Edge e) {
        return !routed.getBool(e) && (selected == null || selected.getBool(e));
    }

    public void setRouted(Edge e, boolean routed) {
        this.routed.setBool(e, routed);
    }

    public Route routeOf(Edge e) {
        Route route = (Route) routes.get(e);
        if (route == null) {
            route = ((LayoutGraph) graph).getRoute(e);
            routes.set(e, route);
        }
        return route;
    }

    public void release() {
        graph.disposeMap(routed);
        graph.disposeMap(routes);
    }
}

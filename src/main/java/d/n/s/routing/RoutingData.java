/*
 * What a routing run works on: the graph, the filter of fixed edges, and per edge its LayoutSpec
 * (given in a map).
 */
package d.n.s.routing;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.PropertyMap;

public class RoutingData {
    private final LayoutGraph graph;
    private final RouteFilter filter;
    private final PropertyMap specs;

    public RoutingData(LayoutGraph graph, RouteFilter filter, PropertyMap specs) {
        this.graph = graph;
        this.filter = filter;
        this.specs = specs;
    }

    public LayoutGraph getGraph() {
        return graph;
    }

    public RouteFilter getFilter() {
        return filter;
    }

    public LayoutSpec specFor(Edge e) {
        return (LayoutSpec) specs.get(e);
    }
}

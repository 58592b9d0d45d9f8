/*
 * An edge with the node box it is tested at.
 */
package d.n.s.routing;

import app.lookup.Edge;

class ValueLayoutData {
    private final RouteNode node;
    private final Edge edge;

    ValueLayoutData(RouteNode node, Edge edge) {
        this.node = node;
        this.edge = edge;
    }

    static RouteNode getNode(ValueLayoutData v) {
        return v.node;
    }

    static Edge getEdge(ValueLayoutData v) {
        return v.edge;
    }
}

/*
 * A run of an edge's constraints still to be handed on, with the index of its first constraint
 * in the whole route.
 */
package d.n.s.routing;

import app.geom.Constraint;
import app.lookup.Edge;

class PendingRoute {
    private final Edge edge;
    private final Constraint[] constraints;
    private final int offset;

    PendingRoute(Edge edge, Constraint[] constraints, int offset, Object unused) {
        this.edge = edge;
        this.constraints = constraints;
        this.offset = offset;
    }

    static Edge getEdge(PendingRoute pr) {
        return pr.edge;
    }

    static Constraint[] getConstraints(PendingRoute pr) {
        return pr.constraints;
    }

    static int getOffset(PendingRoute pr) {
        return pr.offset;
    }
}

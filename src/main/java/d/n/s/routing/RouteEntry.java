/*
 * A piece of an edge's route through one target: the sides and bounds where it enters and
 * leaves, and the index of its first constraint in the whole route.
 */
package d.n.s.routing;

import app.layout.Side;
import app.lookup.Edge;

class RouteEntry {
    final Edge edge;
    final RouteTarget target;
    final Side sourceSide;
    final Side targetSide;
    final Bound sourceBound;
    final Bound targetBound;
    final int offset;

    RouteEntry(Edge edge, RouteTarget target, Side sourceSide, Side targetSide,
               Bound sourceBound, Bound targetBound, int offset) {
        this.edge = edge;
        this.target = target;
        this.sourceSide = sourceSide;
        this.targetSide = targetSide;
        this.sourceBound = sourceBound;
        this.targetBound = targetBound;
        this.offset = offset;
    }
}

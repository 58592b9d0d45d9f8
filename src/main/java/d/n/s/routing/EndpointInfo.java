/*
 * The side of a target a route end lies on, and the bound there; both null for an end inside.
 */
package d.n.s.routing;

import app.layout.Side;

class EndpointInfo {
    final Side side;
    final Bound bound;

    EndpointInfo(Side side, Bound bound, Object unused) {
        this.side = side;
        this.bound = bound;
    }
}

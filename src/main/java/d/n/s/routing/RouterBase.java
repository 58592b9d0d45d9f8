/*
 * Base of the routers: init hands a router the routing data and options of a run, reset drops
 * them.
 */
package d.n.s.routing;

public abstract class RouterBase {
    protected RoutingData data;
    protected RouteOptions options;

    public void init(RoutingData data, RouteOptions options) {
        this.data = data;
        this.options = options;
    }

    public void reset() {
        this.data = null;
        this.options = null;
    }
}

/*
 * A routing rule: it works on a prepared route cache and collects the edges of the cache's graph
 * that the cache does not route.
 */
package app.layout.routing;

import app.lookup.EdgeCursor;
import app.lookup.EdgeList;

public abstract class AbstractRule {
    protected Object assigner;
    private RouteCache cache;

    protected void prepare(RouteCache cache) {
        this.cache = cache;
    }

    protected EdgeList collect() {
        EdgeList left = new EdgeList();
        for (EdgeCursor ec = cache.graph.edges(); ec.valid(); ec.next()) {
            if (!cache.shouldRoute(ec.edge())) {
                left.add(ec.edge());
            }
        }
        return left;
    }
}

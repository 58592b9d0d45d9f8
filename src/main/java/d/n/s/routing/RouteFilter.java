/*
 * Tells the fixed edges, those true in the given map; their routes are left as they are.
 */
package d.n.s.routing;

import app.lookup.Edge;
import app.lookup.PropertyMap;

public class RouteFilter {
    private final PropertyMap fixed;

    public RouteFilter(PropertyMap fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed(Edge e) {
        return fixed.getBool(e);
    }
}

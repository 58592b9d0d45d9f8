package app.route;

import app.lookup.EdgeCursor;
import app.lookup.EdgeList;

/**
 * A run of edges, each one continuing the one before it (see RouteCache).
 */
public class Route {
    final EdgeList list = new EdgeList();

    public EdgeCursor edges() {
        return list.edges();
    }
}

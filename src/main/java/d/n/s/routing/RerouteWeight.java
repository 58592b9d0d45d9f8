/*
 * How often an edge was found in the way of another; an edge without one is skipped.
 */
package d.n.s.routing;

class RerouteWeight {
    int weight;

    static void update(RerouteWeight w) {
        if (w != null)
            w.weight++;
    }
}

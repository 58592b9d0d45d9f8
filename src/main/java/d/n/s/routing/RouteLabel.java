/*
 * The text shown for a route in a target; clear empties it.
 */
package d.n.s.routing;

class RouteLabel {
    String text;

    RouteLabel(String text) {
        this.text = text;
    }

    void clear() {
        text = null;
    }
}

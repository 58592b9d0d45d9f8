/*
 * A stretch from..to on a side line of a box at coordinate at; vertical for the left and right
 * sides.
 */
package d.n.s.routing;

class Bound {
    final double from;
    final double to;
    final double at;
    final boolean vertical;

    Bound(double from, double to, double at, boolean vertical) {
        this.from = from;
        this.to = to;
        this.at = at;
        this.vertical = vertical;
    }
}

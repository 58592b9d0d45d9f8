/*
 * How the ports of a node's child edges are placed: with the default orientation, or alternating.
 */
package app.geometry;

public class PortPlacement {
    final Orientation orientation;

    public PortPlacement() {
        this(null);
    }

    public PortPlacement(Orientation orientation) {
        this.orientation = orientation;
    }
}

/*
 * The display object of a node: a key that tells realizers of one kind apart, and its ports.
 */
package app.graphics;

import app.graphics.print.PortPair;

public class Realizer {
    private final Object key;
    private final PortPair ports;

    public Realizer(Object key, PortPair ports) {
        this.key = key;
        this.ports = ports;
    }

    public Object getKey() {
        return key;
    }

    /** The ports, or null when the node has none. */
    public PortPair getPorts() {
        return ports;
    }
}

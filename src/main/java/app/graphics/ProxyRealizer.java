/*
 * A realizer that stands in for another of the same key.
 */
package app.graphics;

import app.graphics.print.PortPair;

public class ProxyRealizer extends Realizer {
    public ProxyRealizer(Object key, PortPair ports) {
        super(key, ports);
    }
}

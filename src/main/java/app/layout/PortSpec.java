/*
 * The side of a node where its ports lie: 1 left, 2 right, 4 top, 8 bottom (the order of Side).
 */
package app.layout;

public class PortSpec {
    private final byte side;

    public PortSpec(byte side) {
        this.side = side;
    }

    public byte getSide() {
        return side;
    }
}

/*
 * The outline kind of a node. DEFAULT is the node's own box.
 */
package app.geometry;

class Shape {
    static final Shape DEFAULT = new Shape((byte) 0);

    private final byte kind;

    private Shape(byte kind) {
        this.kind = kind;
    }

    byte kind() {
        return kind;
    }
}

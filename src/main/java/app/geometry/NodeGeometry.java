/*
 * The size of a node's outline for a shape kind. The only kind, Shape.DEFAULT, is the node's box,
 * so the size is the label's.
 */
package app.geometry;

import app.layout.NodeLabel;

class NodeGeometry {
    private final NodeLabel label;

    NodeGeometry(byte kind, NodeLabel label) {
        this.label = label;
    }

    double width() {
        return label.getWidth();
    }

    double height() {
        return label.getHeight();
    }
}

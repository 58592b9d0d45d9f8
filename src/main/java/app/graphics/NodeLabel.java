/*
 * The display label of a node.
 */
package app.graphics;

import app.lookup.Node;

public class NodeLabel {
    private final Node owner;

    public NodeLabel(Node owner) {
        this.owner = owner;
    }

    public Node getOwner() {
        return owner;
    }
}

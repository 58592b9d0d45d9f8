/*
 * One step of a routing run, about one node: handled when the node was dealt with already,
 * blocked when nothing at the node may be routed.
 */
package app.layout.ortho.edges.events;

import app.lookup.Node;

public class StepEvent extends Event {
    private final Node node;
    private final boolean handled;
    private final boolean blocked;

    public StepEvent(Node node, boolean handled, boolean blocked) {
        this.node = node;
        this.handled = handled;
        this.blocked = blocked;
    }

    public Node getNode() {
        return node;
    }

    public boolean isHandled() {
        return handled;
    }

    public boolean isBlocked() {
        return blocked;
    }
}

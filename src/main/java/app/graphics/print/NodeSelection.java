/*
 * The node that is selected in a view, if any.
 */
package app.graphics.print;

import app.lookup.Node;

class NodeSelection {
    Node currentNode;

    static Node currentNode(NodeSelection selection) {
        return selection.currentNode;
    }

    void clearSelection() {
        currentNode = null;
    }
}

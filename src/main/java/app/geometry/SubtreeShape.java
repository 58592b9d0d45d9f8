/*
 * The subtree of a node while its children are added. append puts each child's subtree to the
 * right of the ones before it, GraphLayouter.SPACING apart, and centres the node above them; the
 * child's EdgeConnector then moves it below the node.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.lookup.Node;

class SubtreeShape extends SubtreeLayout {
    private final Node root;
    private boolean empty = true;
    private double start, end;

    SubtreeShape(LayoutGraph graph, Node root) {
        super(graph);
        this.root = root;
        nodes.add(root);
        update();
    }

    void append(SubtreeShape child) {
        NodeLabel box = graph.labelOf(root);
        double left = empty ? box.getX() : end + GraphLayouter.SPACING;
        child.moveBy(left - child.minX, 0);
        if (empty) {
            start = child.minX;
        }
        end = child.maxX;
        empty = false;
        nodes.addAll(child.nodes);
        box.setLocation((start + end - box.getWidth()) * 0.5, box.getY());
    }
}

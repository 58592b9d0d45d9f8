/*
 * Connects a child's subtree to its parent through the edge between them: finish moves the
 * subtree GraphLayouter.SPACING below the parent (direction 0), or above it (direction 1).
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.lookup.Edge;

class EdgeConnector {
    private final LayoutGraph graph;
    private final Edge edge;
    private final SubtreeLayout child;
    private int direction;

    EdgeConnector(LayoutGraph graph, Edge edge, SubtreeLayout child) {
        this.graph = graph;
        this.edge = edge;
        this.child = child;
    }

    void setDirection(int direction) {
        this.direction = direction;
    }

    void finish() {
        NodeLabel parent = graph.labelOf(edge.source());
        if (direction == 1) {
            child.moveBy(0, parent.getY() - GraphLayouter.SPACING - child.maxY);
        } else {
            child.moveBy(0, parent.getY() + parent.getHeight() + GraphLayouter.SPACING - child.minY);
        }
    }
}

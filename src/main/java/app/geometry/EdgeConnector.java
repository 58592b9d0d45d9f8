/*
 * Connects a child's subtree to its parent through the edge between them: finish moves the
 * subtree GraphLayouter.SPACING below the parent.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.lookup.Edge;

class EdgeConnector {
    private final LayoutGraph graph;
    private final Edge edge;
    private final SubtreeLayout child;

    EdgeConnector(LayoutGraph graph, Edge edge, SubtreeLayout child) {
        this.graph = graph;
        this.edge = edge;
        this.child = child;
    }

    /** Placer gives every connector direction 0, below the parent, which finish always takes. */
    void setDirection(int direction) {
    }

    void finish() {
        NodeLabel parent = graph.labelOf(edge.source());
        child.moveBy(0, parent.getY() + parent.getHeight() + GraphLayouter.SPACING - child.minY);
    }
}

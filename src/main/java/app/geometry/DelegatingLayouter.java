/*
 * The Layouter of a DelegatingPlacer. It groups the node's out-edges under a helper node with a
 * DefaultNodeLayout, places the helper's subtree with the secondary spec (the placer itself when
 * there is none), then the node's subtree with the placer, whose primary places it. finishPending
 * moves the edges back and removes the helper.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.lookup.GraphSide;
import app.lookup.Node;
import app.lookup.NodeCursor;

class DelegatingLayouter implements Layouter {
    private final DefaultNodeLayout group;
    private final LayoutGraph graph;
    private final Node node;
    private final DelegatingPlacer placer;

    DelegatingLayouter(GraphLayouter layouter, LayoutGraph graph, Node node, DelegatingPlacer placer) {
        this.group = new DefaultNodeLayout(layouter, graph, node);
        this.graph = graph;
        this.node = node;
        this.placer = placer;
    }

    public void layout(GraphSide sides, GraphSide shapes, GraphSide comparators) {
        group.layout(sides, shapes, comparators);
        LayoutSpec secondary = DelegatingPlacer.secondaryOf(placer);
        for (NodeCursor nc = node.successors(); nc.ok(); nc.next()) {
            Node helper = nc.node();
            if (shapes.get(helper) == group.buffer) {
                LayoutSpec spec = secondary != null ? secondary : placer;
                shapes.set(helper, spec.createNodeLayout(sides, shapes, graph, helper, (byte) -2));
            }
        }
        shapes.set(node, placer.createNodeLayout(sides, shapes, graph, node, (byte) -2));
    }

    public void finishPending() {
        group.finishPending();
    }
}

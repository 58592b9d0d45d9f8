/*
 * The Layouter a Placer creates for one node: it places the node's subtree with the placer's
 * mode for the node. Nothing is left pending.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.lookup.GraphSide;
import app.lookup.Node;

class PlacerLayouter implements Layouter {
    private final Placer placer;
    private final Node node;

    PlacerLayouter(Placer placer, Node node) {
        this.placer = placer;
        this.node = node;
    }

    public void layout(GraphSide sides, GraphSide shapes, GraphSide comparators) {
        LayoutGraph graph = (LayoutGraph) node.getGraph();
        shapes.set(node, placer.createNodeLayout(sides, shapes, graph, node, placer.getMode(node)));
    }

    public void finishPending() {
    }
}

/*
 * Computes the bounds of a node that holds other nodes.
 */
package app.layout.bounds;

import app.layout.LayoutGraph;
import app.lookup.Node;
import app.lookup.NodeArray;

import java.awt.geom.Rectangle2D;

public abstract class BoundsProvider {
    /** The bounds of node around the given nodes. */
    public abstract Rectangle2D calculate(LayoutGraph graph, Node node, NodeArray nodes);

    /** Grows start by the boxes of the given nodes and returns it. */
    protected Rectangle2D calculateWith(LayoutGraph graph, Node node, NodeArray nodes, Rectangle2D start) {
        for (Object n : nodes) {
            start.add(graph.getBounds((Node) n));
        }
        return start;
    }
}

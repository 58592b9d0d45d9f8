/*
 * How the subtree of a node is placed. GraphLayouter asks each node's spec (SPEC_KEY, else its
 * default spec) to record the node's port side with placeNode, then to create the node's Layouter
 * with createPlacer. createNodeLayout places the node above the already placed subtrees of its
 * children and returns the node's subtree.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.lookup.GraphSide;
import app.lookup.Node;
import app.lookup.PropertyMap;

public interface LayoutSpec {
    /** Records the node's PortSpec in sides. */
    void placeNode(Node node, GraphSide sides);

    /**
     * Places the subtree of node from the subtrees of its children held in shapes; sides holds
     * the nodes' PortSpecs and mode the port mode (a negative value sets no ports).
     */
    SubtreeLayout createNodeLayout(PropertyMap sides, PropertyMap shapes, LayoutGraph graph, Node node, byte mode);

    Layouter createPlacer(GraphLayouter layouter, LayoutGraph graph, Node node);
}

/*
 * The nodes of an orthogonal layout step with their node set, and the side and side-letter label
 * of each edge.
 */
package app.layout.ortho.model;

import app.layout.routing.NodeSet;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.PropertyMap;

public class Context {
    private final NodeSet nodeSet;
    private final PropertyMap nodes;
    private final PropertyMap sides;
    private final PropertyMap labels;

    public Context(NodeSet nodeSet, PropertyMap nodes, PropertyMap sides, PropertyMap labels) {
        this.nodeSet = nodeSet;
        this.nodes = nodes;
        this.sides = sides;
        this.labels = labels;
    }

    public NodeSet getNodeSet() {
        return nodeSet;
    }

    public Side sideOf(Edge e) {
        return (Side) sides.get(e);
    }

    public String labelOf(Edge e) {
        return (String) labels.get(e);
    }

    /** True for the nodes marked in the node map. */
    public boolean hasNode(Node n) {
        return nodes.getBool(n);
    }
}

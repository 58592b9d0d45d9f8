/*
 * A list of nodes.
 */
package graph.base;

import app.lookup.Node;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ArrayList of Node that can only be built from a collection, copying its elements in that
 * collection's iteration order.
 */
public class NodeList extends ArrayList<Node> {
    public NodeList(Collection<Node> nodes) {
        super(nodes);
    }
}

package graph.base;

import app.lookup.Node;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of nodes.
 */
public class NodeList extends ArrayList<Node> {
    public NodeList(Collection<Node> nodes) {
        super(nodes);
    }
}

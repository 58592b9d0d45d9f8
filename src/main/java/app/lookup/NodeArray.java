/*
 * An ordered list of nodes, used as a queue.
 */
package app.lookup;

/**
 * Narrows the cyclic list to nodes: firstNode, popNode and the array readers cast stored values to
 * Node, and nodes() gives a cursor over a snapshot. Two NodeArrays are equal when they hold equal
 * values in the same head-to-tail order, and hashCode follows that same list.
 */
public class NodeArray extends NodeList {
    public NodeArray() {
    }

    /** Copies the nodes the cursor has left. */
    public NodeArray(NodeCursor nc) {
        for (; nc.ok(); nc.next()) {
            add(nc.node());
        }
    }

    public NodeArray(Node n) {
        add(n);
    }

    public void append(Node n) {
        add(n);
    }

    public Node firstNode() {
        return isEmpty() ? null : (Node) first().getValue();
    }

    public Node popNode() {
        // Calls the superclass version because the override below delegates here, and calling it
        // instead would recurse without end.
        return (Node) super.removeFirst();
    }

    public Node removeFirst() {
        return popNode();
    }

    public NodeCursor nodes() {
        return new NodeWalk(values().toArray());
    }

    public Node[] toArray() {
        // An array of exactly size is passed, so NodeList.toArray fills and returns that Node[]
        // itself, which is what lets the cast hold.
        return (Node[]) toArray(new Node[size()]);
    }

    public Node[] toNodeArray() {
        return toArray();
    }

    public boolean equals(Object o) {
        return o instanceof NodeArray && values().equals(((NodeArray) o).values());
    }

    public int hashCode() {
        return values().hashCode();
    }

    static class NodeWalk extends Walk implements NodeCursor {
        NodeWalk(Object[] items) {
            super(items);
        }

        public Node node() {
            return (Node) items[pos];
        }

        public Node current() {
            return node();
        }
    }
}

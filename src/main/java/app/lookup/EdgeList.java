/*
 * A list of edges.
 */
package app.lookup;

/**
 * Keeps edges in the inherited cyclic list and hands out EdgeWalk cursors built from an array
 * snapshot taken when cursor() or edges() is called, so later additions or removals do not reach a
 * cursor already made.
 */
public class EdgeList extends NodeList {
    public void addEdge(Edge e) {
        add(e);
    }

    public void clear() {
        while (!isEmpty()) {
            removeFirst();
        }
    }

    public EdgeCursor cursor() {
        return new EdgeWalk(values().toArray());
    }

    public EdgeCursor edges() {
        return cursor();
    }

    public Edge[] toEdgeArray() {
        return (Edge[]) toArray(new Edge[size()]);
    }

    static class EdgeWalk extends Walk implements EdgeCursor {
        EdgeWalk(Object[] items) {
            super(items);
        }

        public Edge edge() {
            return (Edge) items[pos];
        }

        public Edge current() {
            return edge();
        }

        public void cyclicNext() {
            // Wraps back to index 0 after the last item, so with three edges pos goes 0, 1, 2, 0.
            pos = (pos + 1) % items.length;
        }
    }
}

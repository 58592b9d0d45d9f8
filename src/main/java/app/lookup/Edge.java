/*
 * A directed edge; index is dense over the graph's edges.
 */
package app.lookup;

import java.util.List;

public class Edge {
    /** The key of the map of flags in which a graph keeps its edge selection. */
    public static final Object SELECTION_KEY = "Edge.SELECTION_KEY";

    private Node source;
    private Node target;
    private int index;

    public Edge(Node source, Node target, int index) {
        this.source = source;
        this.target = target;
        this.index = index;
        link();
    }

    /** Moves the edge to new ends; it goes last in the source's out-edges. */
    public void relink(Node source, Node target) {
        unlink();
        this.source = source;
        this.target = target;
        link();
    }

    /** Takes the edge out of its ends' edge lists. */
    public void unlink() {
        source.outEdges.remove(this);
        target.inEdges.remove(this);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    private void link() {
        source.outEdges.add(this);
        target.inEdges.add(this);
    }

    public Node source() {
        return source;
    }

    public Node getSource() {
        return source;
    }

    public Node target() {
        return target;
    }

    public Node getTarget() {
        return target;
    }

    public Node opposite(Node n) {
        return n == source ? target : source;
    }

    public int index() {
        return index;
    }

    public int getId() {
        return index;
    }

    /** The next edge in the source's out-edge order, or null after the last. */
    public Edge nextOutEdge() {
        List<Edge> out = source.outEdges;
        int i = out.indexOf(this);
        return i >= 0 && i + 1 < out.size() ? out.get(i + 1) : null;
    }

    public Edge nextEdge() {
        return nextOutEdge();
    }

    public boolean isSelfLoop() {
        return source == target;
    }

    /** Whether the edge is flagged in its graph's map under SELECTION_KEY. */
    public boolean isSelected() {
        PropertyMap selection = source.getGraph().getProperty(SELECTION_KEY);
        return selection != null && selection.getBool(this);
    }
}

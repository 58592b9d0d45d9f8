/*
 * Holds an ordered EdgeList plus an Edge array copy that addEdge rebuilds after each append,
 * together with priority, depth and index values set by callers.
 */
package app.layout;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;

/**
* Group of edges with a priority and a depth.
*/
public class Chain {
    public EdgeList edges;
    public Edge[] edgeArray;
    public int priority;
    public int depth;
    public int index;
    public static final int MODE_NONE = 0;
    public static final int MODE_LEFT = 1;
    public static final int MODE_RIGHT = 2;

    /**
     * Leaves edgeArray null until the first addEdge, so getEdgeArray and otherEdge need an edge
     * added first.
     */
    public Chain(int priority) {
        this.edges = new EdgeList();
        this.index = 0;
        this.priority = priority;
    }

    public Chain(Edge edge, int priority) {
        this.edges = new EdgeList();
        this.index = 0;
        this.priority = priority;
        edges.add(edge);
        edgeArray = (Edge[]) edges.toArray(new Edge[1]);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void addEdge(Edge edge) {
        edges.add(edge);
        edgeArray = (Edge[]) edges.toArray(new Edge[edges.size()]);
    }

    public EdgeCursor getLastEdge() {
        return edges.cursor();
    }

    public Edge[] getEdgeArray() {
        return edgeArray;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Returns the first edge unless it is the given one, in which case it returns the second: with
     * edges a and b, passing a gives b and anything else gives a. Needs two edges when the first
     * is passed.
     */
    public Edge otherEdge(Edge edge) {
        if (edgeArray[0] != edge) {
            return edgeArray[0];
        }
        return edgeArray[1];
    }
}

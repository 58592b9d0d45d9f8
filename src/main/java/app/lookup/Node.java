/*
 * A node of a graph. Its out-edges keep their order; index is dense over the graph's nodes.
 */
package app.lookup;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Node {
    private final PropertyHolder graph;
    final List<Edge> outEdges = new ArrayList<>();
    final List<Edge> inEdges = new ArrayList<>();
    private int index;

    public Node(PropertyHolder graph, int index) {
        this.graph = graph;
        this.index = index;
    }

    public int index() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getKey() {
        return index;
    }

    public int degree() {
        return inEdges.size() + outEdges.size();
    }

    public int inDegree() {
        return inEdges.size();
    }

    public int outDegree() {
        return outEdges.size();
    }

    /** The targets of the out-edges, in out-edge order. */
    public NodeCursor successors() {
        NodeArray nodes = new NodeArray();
        for (Edge e : outEdges) {
            nodes.add(e.target());
        }
        return nodes.nodes();
    }

    public NodeCursor childNodes() {
        return successors();
    }

    /** The sources of the in-edges. */
    public NodeCursor predecessors() {
        NodeArray nodes = new NodeArray();
        for (Edge e : inEdges) {
            nodes.add(e.source());
        }
        return nodes.nodes();
    }

    public NodeCursor groupEdge() {
        return predecessors();
    }

    /** The nodes at the other end of every edge. */
    public NodeCursor neighbors() {
        NodeArray nodes = new NodeArray();
        for (Edge e : allEdges()) {
            nodes.add(e.opposite(this));
        }
        return nodes.nodes();
    }

    public EdgeCursor outEdges() {
        return cursorOf(outEdges);
    }

    /** The in-edges and out-edges. */
    public EdgeCursor edges() {
        return cursorOf(allEdges());
    }

    public EdgeCursor incidentEdges() {
        return edges();
    }

    public EdgeCursor getEdgeCursor() {
        return edges();
    }

    /** The out-edges, starting at e and wrapping around. */
    public EdgeCursor outEdgesFrom(Edge e) {
        int start = Math.max(0, outEdges.indexOf(e));
        List<Edge> edges = new ArrayList<>(outEdges.subList(start, outEdges.size()));
        edges.addAll(outEdges.subList(0, start));
        return cursorOf(edges);
    }

    public Edge firstOutEdge() {
        return outEdges.isEmpty() ? null : outEdges.get(0);
    }

    public Edge firstEdge() {
        return firstOutEdge();
    }

    public Edge firstInEdge() {
        return inEdges.isEmpty() ? null : inEdges.get(0);
    }

    public Edge parentEdge() {
        return firstInEdge();
    }

    /** The edge from this node to n, or null. */
    public Edge edgeTo(Node n) {
        for (Edge e : outEdges) {
            if (e.target() == n) {
                return e;
            }
        }
        return null;
    }

    /** The edge from n to this node, or null. */
    public Edge edgeFrom(Node n) {
        return n.edgeTo(this);
    }

    /** An edge between this node and n in either direction, or null. */
    public Edge getEdgeTo(Node n) {
        Edge e = edgeTo(n);
        return e != null ? e : edgeFrom(n);
    }

    public PropertyHolder getGraph() {
        return graph;
    }

    public PropertyHolder getHolder() {
        return graph;
    }

    public void sortOutEdges(Comparator c) {
        outEdges.sort(c);
    }

    private List<Edge> allEdges() {
        List<Edge> edges = new ArrayList<>(inEdges);
        edges.addAll(outEdges);
        return edges;
    }

    private static EdgeCursor cursorOf(List<Edge> edges) {
        EdgeList list = new EdgeList();
        for (Edge e : edges) {
            list.add(e);
        }
        return list.edges();
    }
}

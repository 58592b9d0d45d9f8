/*
 * What a compaction pass knows of its graph: which nodes take part, where their edges meet their
 * sides, the order of the edges, and a state per element. Sides are numbered top 0, right 1,
 * bottom 2, left 3; an edge meets the side of its node that faces the centre of its other node
 * (top or bottom when the two are as far apart across as along).
 */
package app.graph.compaction;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.PropertyHolder;

import java.util.HashMap;

public class Context {
    private final LayoutGraph graph;
    private final Layering layering = new Layering();
    private final HashMap<Object, ElementState> states = new HashMap<>();

    public Context(PropertyHolder graph) {
        this.graph = (LayoutGraph) graph;
    }

    public LayoutGraph getGraph() {
        return graph;
    }

    /**
     * A node takes part in the pass while its status is 0.
     */
    public boolean isActive(Node n) {
        return getStatus(n) == 0;
    }

    public int getStatus(Node n) {
        return getState(n).status;
    }

    public void setStatus(Node n, int status) {
        getState(n).status = status;
    }

    /**
     * The state of a node or edge, made by createNodeState when it is first asked for.
     */
    public ElementState getState(Object element) {
        ElementState state = states.get(element);
        if (state == null) {
            state = createNodeState();
            states.put(element, state);
        }
        return state;
    }

    protected ElementState createNodeState() {
        return new ElementState();
    }

    /**
     * The number of edges that meet each side of n.
     */
    public int[] getSideSpans(Node n) {
        int[] spans = new int[4];
        for (EdgeCursor ec = n.edges(); ec.ok(); ec.next()) {
            spans[sideOf(n, ec.edge())]++;
        }
        return spans;
    }

    /**
     * Per side of n: the edges that meet it before its middle (left of it on top and bottom, above
     * it on the right and left), 1 when an edge meets the middle itself, else 0, and the edges
     * that meet it after its middle. The constraints are not read.
     */
    public int[][] getAnchors(Node n, Object constraints) {
        int[][] anchors = new int[4][3];
        Point c = graph.pointOf(n);
        for (EdgeCursor ec = n.edges(); ec.ok(); ec.next()) {
            int side = sideOf(n, ec.edge());
            Point o = graph.pointOf(ec.edge().opposite(n));
            double along = side % 2 == 0 ? o.x - c.x : o.y - c.y;
            if (along == 0) {
                anchors[side][1] = 1;
            } else {
                anchors[side][along < 0 ? 0 : 2]++;
            }
        }
        return anchors;
    }

    private int sideOf(Node n, Edge e) {
        Point c = graph.pointOf(n);
        Point o = graph.pointOf(e.opposite(n));
        if (Math.abs(o.x - c.x) > Math.abs(o.y - c.y)) {
            return o.x > c.x ? 1 : 3;
        }
        return o.y < c.y ? 0 : 2;
    }

    /**
     * The place of e among the out-edges of its source, counted from 1; 0 for no edge.
     */
    public int getPosition(Edge e) {
        int position = 0;
        if (e != null) {
            for (EdgeCursor ec = e.source().outEdges(); ec.ok() && ec.edge() != e; ec.next()) {
                position++;
            }
            position++;
        }
        return position;
    }

    public Layering getLayering() {
        return layering;
    }
}

/*
 * Takes edges out of a graph for a while and puts them all back.
 */
package app.util;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.PropertyHolder;

import java.util.ArrayList;
import java.util.List;

public class EdgeHider {
    private final PropertyHolder graph;
    private final List<Edge> hidden = new ArrayList<>();

    public EdgeHider(PropertyHolder graph) {
        this.graph = graph;
    }

    public void hide(Edge e) {
        graph.removeEdge(e);
        hidden.add(e);
    }

    /** Puts every hidden edge back, in the order they were hidden. */
    public void unhideAll() {
        for (Edge e : hidden) {
            ((LayoutGraph) graph).reinsertEdge(e);
        }
        hidden.clear();
    }
}

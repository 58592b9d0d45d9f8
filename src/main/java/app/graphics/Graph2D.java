/*
 * A displayed graph: a layout graph with a realizer per node and the host it is shown in.
 */
package app.graphics;

import app.layout.LayoutGraph;
import app.lookup.Node;

import java.util.HashMap;
import java.util.Map;

public class Graph2D extends LayoutGraph {
    private final Map<Node, Realizer> realizers = new HashMap<>();
    private GraphHost host;

    public Realizer getNodeRealizer(Node n) {
        return realizers.get(n);
    }

    public void setNodeRealizer(Node n, Realizer r) {
        realizers.put(n, r);
    }

    public void setHost(GraphHost host) {
        this.host = host;
    }
}

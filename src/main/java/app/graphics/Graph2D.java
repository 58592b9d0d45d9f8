package app.graphics;

import app.graphics.print.EdgeView;
import app.graphics.print.NodeView;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.PropertyMap;

import java.util.HashMap;
import java.util.Map;

/**
 * A displayed graph: a layout graph with a realizer and a view (its labels) per node, a view per
 * edge, and the host it is shown in. Its data providers are the registry entries of the graph.
 */
public class Graph2D extends LayoutGraph {
    private final Map<Node, Realizer> realizers = new HashMap<>();
    private final Map<Node, NodeView> nodeViews = new HashMap<>();
    private final Map<Edge, EdgeView> edgeViews = new HashMap<>();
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

    public NodeView getNodeView(Node n) {
        return nodeViews.computeIfAbsent(n, k -> new NodeView());
    }

    public EdgeView getEdgeView(Edge e) {
        return edgeViews.computeIfAbsent(e, k -> new EdgeView());
    }

    public void addDataProvider(Object key, PropertyMap provider) {
        setProperty(key, provider);
    }
}

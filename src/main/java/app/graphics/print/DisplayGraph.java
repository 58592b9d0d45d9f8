/*
 * A displayed graph: a layout graph with a view (its labels) per node and per edge. Its data
 * providers are the registry entries of the graph.
 */
package app.graphics.print;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.PropertyMap;

import java.util.HashMap;
import java.util.Map;

public class DisplayGraph extends LayoutGraph {
    private final Map<Node, NodeView> nodeViews = new HashMap<>();
    private final Map<Edge, EdgeView> edgeViews = new HashMap<>();

    public NodeView getNodeView(Node n) {
        NodeView view = nodeViews.get(n);
        if (view == null) {
            view = new NodeView();
            nodeViews.put(n, view);
        }
        return view;
    }

    public EdgeView getEdgeView(Edge e) {
        EdgeView view = edgeViews.get(e);
        if (view == null) {
            view = new EdgeView();
            edgeViews.put(e, view);
        }
        return view;
    }

    public void addDataProvider(Object key, PropertyMap provider) {
        setProperty(key, provider);
    }
}

/*
 * Routes the edges a BalloonLayouter leaves out of its tree. route marks them in an edge map under
 * the selection key (the stage's own key unless another is set), runs the router on the graph,
 * and then puts back what the key held before. Without a router the edges get straight lines. The
 * straight-line router routes the edges marked under the stage's selection key at the time it runs:
 * straight, or bundled along the tree that route was given when the edge bundling says so.
 */
package app.geometry;

import app.layout.EdgeBundling;
import app.layout.LayoutGraph;
import app.layout.LayoutStrategy;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeMap;
import app.lookup.Node;
import app.lookup.NodeList;
import app.lookup.PropertyMap;

import java.util.Map;

public class NonTreeEdgeRoutingStage {
    private static final Object NON_TREE_EDGES_KEY = "NonTreeEdgeRoutingStage.NON_TREE_EDGES_KEY";

    private LayoutStrategy router;
    private Object selectionKey = NON_TREE_EDGES_KEY;
    private final EdgeBundling edgeBundling = new EdgeBundling();
    private Map<Node, Node> tree;

    public void setNonTreeEdgeRouter(LayoutStrategy router) {
        this.router = router;
    }

    public void setNonTreeEdgeSelectionKey(Object key) {
        this.selectionKey = key;
    }

    public EdgeBundling getEdgeBundling() {
        return edgeBundling;
    }

    public LayoutStrategy createStraightLineRouter() {
        return new LayoutStrategy() {
            public boolean isApplicable(LayoutGraph graph) {
                return true;
            }

            public void doLayout(LayoutGraph graph) {
                PropertyMap marked = graph.getProperty(selectionKey);
                for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
                    if (marked != null && marked.getBool(ec.edge()) && !edgeBundling.bundle(graph, ec.edge(), tree)) {
                        straighten(graph, ec.edge());
                    }
                }
            }
        };
    }

    /** Routes edges, which are not in the tree given by parents (node to tree parent). */
    void route(LayoutGraph graph, NodeList edges, Map<Node, Node> parents) {
        tree = parents;
        EdgeMap marked = graph.createEdgeMap();
        for (Object e : edges) {
            marked.setBool(e, true);
        }
        PropertyMap before = graph.getProperty(selectionKey);
        graph.setProperty(selectionKey, marked);
        (router != null ? router : createStraightLineRouter()).doLayout(graph);
        if (before != null) {
            graph.setProperty(selectionKey, before);
        } else {
            graph.removeProperty(selectionKey);
        }
    }

    /** Gives e the straight line between its end centres. */
    static void straighten(LayoutGraph graph, Edge e) {
        NodeList path = new NodeList();
        path.add(graph.pointOf(e.source()));
        path.add(graph.pointOf(e.target()));
        graph.setPath(e, path);
    }
}

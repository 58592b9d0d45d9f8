/*
 * Gives every edge a straight path from the centre of its source to the centre of its target.
 */
package app.graph.support;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.NodeList;

public class SimpleEdgeStyle implements LayoutEngine {
    public void doLayout(LayoutGraph graph) {
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            NodeList path = new NodeList();
            path.add(graph.pointOf(e.source()));
            path.add(graph.pointOf(e.target()));
            graph.setPath(e, path);
        }
    }
}

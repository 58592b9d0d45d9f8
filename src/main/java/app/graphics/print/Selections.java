/*
 * The selection of a display graph: per node and per edge a flag, kept in the graph (the edges'
 * under the key Edge.isSelected reads). The maps returned are the live selection; setting a flag
 * in them selects.
 */
package app.graphics.print;

import app.lookup.Edge;
import app.lookup.IntPropertyMap;

public class Selections {
    private static final Object SELECTED_NODES = "Selections.SELECTED_NODES";
    private static final Object SELECTED_EDGES = Edge.SELECTION_KEY;

    public static IntPropertyMap selectedNodes(DisplayGraph graph) {
        return selection(graph, SELECTED_NODES);
    }

    public static IntPropertyMap selectedEdges(DisplayGraph graph) {
        return selection(graph, SELECTED_EDGES);
    }

    private static IntPropertyMap selection(DisplayGraph graph, Object key) {
        if (graph.getProperty(key) == null) {
            graph.setProperty(key, graph.createIntMap());
        }
        return (IntPropertyMap) graph.getProperty(key);
    }
}

/*
 * The selection of a display graph: per node and per edge a flag, kept in the graph under keys of
 * this class. The maps returned are the live selection; setting a flag in them selects.
 */
package app.graphics.print;

import app.graphics.Graph2D;
import app.lookup.IntPropertyMap;

public class Selections {
    private static final Object SELECTED_NODES = "Selections.SELECTED_NODES";
    private static final Object SELECTED_EDGES = "Selections.SELECTED_EDGES";

    public static IntPropertyMap selectedNodes(Graph2D graph) {
        return selection(graph, SELECTED_NODES);
    }

    public static IntPropertyMap selectedEdges(Graph2D graph) {
        return selection(graph, SELECTED_EDGES);
    }

    private static IntPropertyMap selection(Graph2D graph, Object key) {
        if (graph.getProperty(key) == null) {
            graph.setProperty(key, graph.createIntMap());
        }
        return (IntPropertyMap) graph.getProperty(key);
    }
}

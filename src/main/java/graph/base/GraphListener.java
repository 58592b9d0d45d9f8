package graph.base;

/**
 * Receives the changes of a graph.
 */
public interface GraphListener {
    void onGraphEvent(GraphEvent event);
}

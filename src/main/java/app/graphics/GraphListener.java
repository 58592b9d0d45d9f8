package app.graphics;

/**
 * Receives the property changes of a displayed graph.
 */
public interface GraphListener {
    void onGraph2DEvent(GraphEvent event);
}

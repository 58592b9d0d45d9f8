/*
 * Receives the property changes of a displayed graph.
 */
package app.graphics;

public interface GraphListener {
    void onGraph2DEvent(GraphEvent event);
}

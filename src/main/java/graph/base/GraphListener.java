/*
 * Receives the changes of a graph.
 */
package graph.base;

public interface GraphListener {
    void onGraphEvent(GraphEvent event);
}

package app.layout.ortho.edges.events;

/**
 * Receives events.
 */
public interface Listener {
    void onEvent(Event e);
}

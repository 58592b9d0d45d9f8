/*
 * Receives events.
 */
package app.layout.ortho.edges.events;

/**
 * A single-method interface: each event arrives through onEvent.
 */
public interface Listener {
    void onEvent(Event e);
}

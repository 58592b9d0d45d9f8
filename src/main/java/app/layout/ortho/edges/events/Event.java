package app.layout.ortho.edges.events;

/**
 * An event sent to a listener.
 */
public class Event {
}

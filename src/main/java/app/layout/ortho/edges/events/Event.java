/*
 * An event sent to a listener.
 */
package app.layout.ortho.edges.events;

public class Event {
}

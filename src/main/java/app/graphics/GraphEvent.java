/*
 * A property change of a displayed graph: the property of subject went from the old to the new value.
 */
package app.graphics;

import java.beans.PropertyChangeEvent;

public class GraphEvent extends PropertyChangeEvent {
    private final Object subject;

    public GraphEvent(Graph2D graph, String propertyName, Object subject, Object oldValue, Object newValue) {
        super(graph, propertyName, oldValue, newValue);
        this.subject = subject;
    }

    public Graph2D getGraph() {
        return (Graph2D) getSource();
    }

    public Object getSubject() {
        return subject;
    }
}

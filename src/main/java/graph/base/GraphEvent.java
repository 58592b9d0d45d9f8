/*
 * A change of a graph: a type code and the element it concerns.
 */
package graph.base;

public class GraphEvent {
    private final int type;
    private final Object data;

    public GraphEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public Object getNode() {
        return data;
    }
}

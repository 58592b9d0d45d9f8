/*
 * A graph as its maps and elements are reached.
 */
package app.lookup;

public interface PropertyHolder {
    PropertyMap getProperty(Object key);

    NodeCursor nodes();

    EdgeCursor edges();

    int nodeCount();

    int edgeCount();

    IntPropertyMap createIntMap();

    void disposeMap(IntPropertyMap map);

    void removeEdge(Edge e);

    void setOwner(Object owner);

    default NodeCursor getChildren() {
        return nodes();
    }
}

/*
 * A graph as the hierarchy steps see it: group nodes, a side-letter label per edge, the side an
 * edge leaves its source by, and the route cache of the layout.
 */
package app.hierarchy;

import app.layout.ortho.model.Side;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.PropertyHolder;

public interface LayoutGraph {
    PropertyHolder getPropertyHolder();

    Object getCache();

    String getLabel(Edge e);

    void setLabel(Edge e, String label);

    Side getSide(Edge e);

    boolean isGroupNode(Node n);

    void updateEdge(Edge e);

    void updateNode(Node n);
}

/*
 * The edge pairs of a set of nodes: each edge's partner edge, and the counterpart of each partner.
 */
package app.layout.routing;

import app.lookup.Edge;
import app.lookup.PropertyMap;

public class NodeSet {
    private final PropertyMap partners;
    private final PropertyMap counterparts;

    public NodeSet(PropertyMap partners, PropertyMap counterparts) {
        this.partners = partners;
        this.counterparts = counterparts;
    }

    public Edge partnerOf(Edge e) {
        return (Edge) partners.get(e);
    }

    public Edge counterpartOf(Edge e) {
        return (Edge) counterparts.get(e);
    }
}

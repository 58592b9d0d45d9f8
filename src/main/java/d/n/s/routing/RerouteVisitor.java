/*
 * Decides, for each visited pair of ValueLayoutData items, which routed edges must be queued for
 * rerouting and whose reroute weights to update. An unlinked pair on the same side or layer whose
 * nodes touch or overlap gets at most one of its two edges marked. A pair joined by a Constraint
 * gets its weights updated and, when linked, its first edge marked. The edge2Reroute flag and
 * rerouteEdges list are kept in step: every edge added to the list is flagged true, and the flag
 * checks keep an edge from being added twice.
 */
package d.n.s.routing;

import app.geom.Constraint;
import app.geom.EdgeVisitor;
import app.geom.LayoutRect;
import app.lookup.EdgeList;
import app.lookup.EdgeMap;

class RerouteVisitor implements EdgeVisitor {
    private final EdgeMap edge2IsRouted;
    private final EdgeMap edge2Reroute;
    private final EdgeList rerouteEdges;
    private final EdgeMap edge2RerouteWeight;
    private final RerouteSupport support;

    RerouteVisitor(RerouteSupport support, EdgeMap edge2IsRouted, EdgeMap
            edge2Reroute, EdgeList rerouteEdges, EdgeMap edge2RerouteWeight) {
        this.support = support;
        this.edge2IsRouted = edge2IsRouted;
        this.edge2Reroute = edge2Reroute;
        this.rerouteEdges = rerouteEdges;
        this.edge2RerouteWeight = edge2RerouteWeight;
    }

    public void visit(Object ob1, Object ob2) {
        ValueLayoutData vi1 = (ValueLayoutData) ob1;
        ValueLayoutData vi2 = (ValueLayoutData) ob2;

        // Only pairs that are not linked and share either a side or a layer are tested for
        // overlap.
        if (!RerouteSupport.areLinked(support, vi1, vi2) &&
                ((RerouteSupport.sideOf(ValueLayoutData.getNode(vi1)) == RerouteSupport.sideOf
                        (ValueLayoutData.getNode(vi2))) ||
                        RerouteSupport.layerOf(ValueLayoutData.getNode(vi1)) ==
                                RerouteSupport.layerOf(ValueLayoutData.getNode(vi2)))) {
            LayoutRect inflatedBounds = ValueLayoutData.getNode(vi1).getBounds();
            final double EPSILON = 1e-06;

            // Grows the first node's bounds by EPSILON on every side so nodes that only touch
            // still intersect; a width of 10 becomes 10.000002.
            inflatedBounds = new LayoutRect(inflatedBounds
                    .getX() - EPSILON,
                    inflatedBounds.getY() - EPSILON,
                    inflatedBounds.getWidth() + 2 * EPSILON,
                    inflatedBounds.getHeight() + 2 * EPSILON);

            // Only one of the two overlapping edges is marked for rerouting.
            if (ValueLayoutData.getNode(vi2).intersects(inflatedBounds)) {
                // The first edge is preferred; the second is considered only when the first is
                // unrouted or excluded, and nothing is marked if either edge is already flagged.
                if (edge2IsRouted.getBool(ValueLayoutData.getEdge(vi1)) &&
                        !RerouteSupport.isExcluded(support, ValueLayoutData.getEdge(vi1))) {
                    if (!edge2Reroute.getBool(ValueLayoutData.getEdge(vi1)) &&
                            !edge2Reroute.getBool(ValueLayoutData.getEdge(vi2))) {
                        rerouteEdges.add(ValueLayoutData.getEdge(vi1));
                        edge2Reroute.setBool(ValueLayoutData.getEdge(vi1), true);
                    }
                } else if (edge2IsRouted.getBool(ValueLayoutData.getEdge(vi2)) &&
                        !RerouteSupport.isExcluded(support, ValueLayoutData.getEdge(vi2)))
                        if (!edge2Reroute.getBool(ValueLayoutData.getEdge(vi1)) &&
                                !edge2Reroute.getBool(ValueLayoutData.getEdge(vi2))) {
                            rerouteEdges.add(ValueLayoutData.getEdge(vi2));
                            edge2Reroute.setBool(ValueLayoutData.getEdge(vi2), true);
                        }
            }
        }

        // If linked, only the first edge's weight is updated and that edge is marked unless it is
        // unrouted, excluded or already flagged; otherwise both edges' weights are updated and
        // nothing is marked.
        if (Constraint.between(ValueLayoutData.getNode(vi1), ValueLayoutData.getNode(vi2)) != null) {
            if (RerouteSupport.areLinked(support, vi1, vi2)) {
                RerouteWeight.update((RerouteWeight) edge2RerouteWeight.get
                        (ValueLayoutData.getEdge(vi1)));

                if (!edge2IsRouted.getBool(ValueLayoutData.getEdge(vi1)) ||
                        RerouteSupport.isExcluded(support, ValueLayoutData.getEdge(vi1)) ||
                        edge2Reroute.getBool(ValueLayoutData.getEdge(vi1)))
                    return;

                rerouteEdges.add(ValueLayoutData.getEdge(vi1));
                edge2Reroute.setBool(ValueLayoutData.getEdge(vi1), true);
                return;
            }

            RerouteWeight.update((RerouteWeight) edge2RerouteWeight.get
                    (ValueLayoutData.getEdge(vi1)));
            RerouteWeight.update((RerouteWeight) edge2RerouteWeight.get
                    (ValueLayoutData.getEdge(vi2)));
        }
    }
}

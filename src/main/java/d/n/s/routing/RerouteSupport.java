/*
 * The rules of rerouting. A forced edge (true in the graph's map under FORCED_DPKEY) keeps its
 * whole route; of the other edges only axis-parallel constraints may move. Two items are linked
 * when they belong to the same edge; excluded edges (true in the given map) are never rerouted.
 */
package d.n.s.routing;

import app.geom.Constraint;
import app.geom.ConstraintCursor;
import app.geom.EdgeVisitor;
import app.layout.LayoutGraph;
import app.layout.Side;
import app.lookup.Edge;
import app.lookup.EdgeList;
import app.lookup.EdgeMap;
import app.lookup.PropertyMap;
import app.util.Maps;

import java.util.ArrayList;
import java.util.List;

class RerouteSupport {
    static final Object FORCED_DPKEY = "RerouteSupport.FORCED_DPKEY";

    private final PropertyMap excluded;

    RerouteSupport(PropertyMap excluded) {
        this.excluded = excluded;
    }

    /**
     * Visits every pair of the ValueLayoutData items once and returns the routed edges queued
     * for rerouting.
     */
    EdgeList findReroutes(List items, EdgeMap edge2IsRouted, EdgeMap edge2RerouteWeight) {
        EdgeList rerouteEdges = new EdgeList();
        EdgeVisitor visitor = new RerouteVisitor(this, edge2IsRouted, Maps.createEdgeMap(),
                rerouteEdges, edge2RerouteWeight);

        for (int i = 0; i < items.size(); i++)
            for (int j = i + 1; j < items.size(); j++)
                visitor.visit(items.get(i), items.get(j));

        return rerouteEdges;
    }

    static boolean isVertical(Constraint con) {
        return con.isVertical();
    }

    static boolean isForced(Edge e, LayoutGraph g) {
        PropertyMap forced = g.getProperty(FORCED_DPKEY);
        return forced != null && forced.getBool(e);
    }

    static Constraint[] forcedRoute(Edge e, LayoutGraph g) {
        List route = new ArrayList();

        for (ConstraintCursor cc = g.getRoute(e).constraintCursor(); cc.valid(); cc.next())
            route.add(cc.current());

        return (Constraint[]) route.toArray(new Constraint[0]);
    }

    static boolean isRerouteCandidate(Constraint con) {
        return con.isVertical() || con.isHorizontal();
    }

    static boolean areLinked(RerouteSupport rs, ValueLayoutData a, ValueLayoutData b) {
        return ValueLayoutData.getEdge(a) == ValueLayoutData.getEdge(b);
    }

    static boolean isExcluded(RerouteSupport rs, Edge e) {
        return rs.excluded.getBool(e);
    }

    static Side sideOf(RouteNode n) {
        return n.side;
    }

    static int layerOf(RouteNode n) {
        return n.layer;
    }
}

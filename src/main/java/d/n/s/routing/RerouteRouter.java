/*
 * Distributes edge route segments over nested RouteTargets. init turns every non-fixed edge into
 * pending routes (its whole forced route, or one per reroute-candidate constraint), and store
 * hands that list to one target. routeEdge then splits a target's pending routes into runs whose
 * ends stay inside the same child candidate, queues them on those candidates and removes the
 * target's own entry. emit turns a target's pending routes into RouteEntry objects in its
 * collector. init must run before store, routeEdge and emit, since pending is null until then.
 */
package d.n.s.routing;

import app.geom.Constraint;
import app.geom.ConstraintCursor;
import app.geom.LayoutRect;
import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.Side;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import graph.lookup.NodeIterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Router that hands the pending route segments of the edges on to the
 * <b>RouteTarget</b> objects they pass.
 */
class RerouteRouter extends RouterBase {
    private static final double EPSILON = 1E-06;
    /**
     * Maps each RouteTarget to its list of PendingRoute; pendingNew holds the routes init
     * collected until store assigns them.
     */
    private HashMap pending;
    private List pendingNew;

    public void reset() {
        super.reset();
        this.pending = null;
        this.pendingNew = null;
    }

    public void routeEdge(RouteTarget node, List candidates) {
        // The entry is removed at the end, so each target's routes are distributed only once.
        List pendingList = (List) pending.get(node);

        if (pendingList == null)
            return;

        for (Iterator it = pendingList.iterator(); it.hasNext();) {
            PendingRoute pr = (PendingRoute) it.next();
            Edge e = PendingRoute.getEdge(pr);
            RouteTarget segementNode = null;
            int segmentStart = 0;
            int i = 0;

            // segementNode is the candidate holding the end of the current run of constraints, and
            // segmentStart is where that run began.
            for (; i < PendingRoute.getConstraints(pr).length; i++) {
                Constraint con = PendingRoute.getConstraints(pr)[i];

                if (segementNode != null) {
                    // the route still ends inside the current target
                    if (segementNode.getBounds().contains(con.getEnd()))
                        continue;

                    // The leaving constraint is included in the run, so with constraints 0 to 4
                    // where target A holds the ends of 0 and 1, the run 0..2 (length 3) goes to A
                    // and a new run starts at 2.
                    PendingRoute newSeg = splitSegment(e, pr, segmentStart,
                            i - segmentStart + 1);
                    addSegment(segementNode, newSeg);
                }

                // The index passed is offset plus i, so it stays relative to the whole edge route.
                segementNode = findTarget(candidates, con, segementNode,
                        PendingRoute.getOffset(pr) + i, e);
                segmentStart = i;

                // When no candidate holds the constraint's end, the next constraint starts a new
                // run in whichever candidate holds its end.
                if (segementNode == null)
                    continue;
            }

            // Queues the final run through the last constraint; skipped when no candidate holds
            // its end, because segementNode is then null.
            if (segementNode != null) {
                PendingRoute newSeg = splitSegment(e, pr, segmentStart,
                        PendingRoute.getConstraints(pr).length - segmentStart);
                addSegment(segementNode, newSeg);
            }
        }

        pending.remove(node);
    }

    private PendingRoute splitSegment(Edge e, PendingRoute pr,
                                      int startIndex, int len) {
        Constraint[] cons = new Constraint[len];
        System.arraycopy(PendingRoute.getConstraints(pr), startIndex, cons, 0, len);

        // The new offset is the old one plus startIndex; offset 4 and start 2 give 6.
        return new PendingRoute(e, cons, PendingRoute.getOffset(pr) + startIndex, null);
    }

    /**
     * Among candidates the constraint covers, skips those whose edge an endpoint lies on and
     * returns the last one, in candidate order, whose bounds contain the constraint's end. Every
     * other candidate the constraint crosses receives a single-constraint pending route.
     */
    private RouteTarget findTarget(List candidates,
                                   Constraint con,
                                   RouteTarget current, int index, Edge e) {
        RouteTarget ret = null;

        for (Iterator targetIter = candidatesFor(candidates, con).iterator();
                targetIter.hasNext();) {
            RouteTarget target = (RouteTarget) targetIter.next();

            if (isNear(target, con, true) || isNear(target, con, false))
                continue;

            if (target.getBounds().contains(con.getEnd())) {
                ret = target;
                continue;
            }

            // The current target is left out because it already receives the run containing this
            // constraint.
            if (target != current) {
                PendingRoute newSeg = new PendingRoute(e,
                        new Constraint[] { con }, index, null);
                addSegment(target, newSeg);
            }
        }

        return ret;
    }

    private void addSegment(RouteTarget node,
                            PendingRoute pr) {
        List pendingList = (List) pending.get(node);

        // Lists are created lazily on the first segment added for a target.
        if (pendingList == null) {
            pendingList = new ArrayList();
            pending.put(node, pendingList);
        }

        pendingList.add(pr);
    }

    /**
     * Builds a new list of only the candidates whose bounds the constraint covers, leaving the
     * given list unchanged.
     */
    private static List candidatesFor(List candidates, Constraint con) {
        ArrayList ret = new ArrayList();

        for (Iterator iter = candidates.iterator(); iter.hasNext();) {
            RouteTarget test = (RouteTarget) iter.next();

            if (!con.covers(test.getBounds())) {
                continue;
            }

            ret.add(test);
        }

        return ret;
    }

    /**
     * Returns true when the start (atStart) or end coordinate lies within EPSILON of the boundary
     * value chosen by the constraint's direction and the endpoint tested.
     */
    private static boolean isNear(RouteTarget n, Constraint c, boolean atStart) {
        Point start = c.getStart();
        Point end = c.getEnd();
        Point p = atStart ? start : end;

        if (c.isVertical()) {
            if (((start.getX() > end.getX()) && atStart) ||
                    ((start.getX() < end.getX()) && !atStart)) {
                if (Math.abs(p.getX() - n.getLeft()) < EPSILON)
                    return true;
            } else if (Math.abs(p.getX() - n.getRight()) < EPSILON)
                return true;
        } else if (c.isHorizontal()) {
            if (((start.getY() > end.getY()) && atStart) ||
                    ((start.getY() < end.getY()) && !atStart)) {
                if (Math.abs(p.getY() - n.getTop()) < EPSILON)
                    return true;
            } else if (Math.abs(p.getY() - n.getBottom()) < EPSILON)
                return true;
        }

        return false;
    }

    public void emit(RouteTarget node) {
        List pendingList = (List) pending.get(node);

        // A missing or empty list emits nothing.
        if ((pendingList == null) || (pendingList.size() <= 0))
            return;

        RouteCollector c = node.getCollector();

        for (Iterator it = pendingList.iterator(); it.hasNext();) {
            PendingRoute pr = (PendingRoute) it.next();
            LayoutRect b = node.getBounds();

            /*
            * Add the route as a segment to the target
            * collector.
            */
            Constraint cSrc = PendingRoute.getConstraints(pr)[0];
            Constraint cTrg = PendingRoute.getConstraints(pr)[PendingRoute.getConstraints(pr).length -
                    1];

            // The first constraint's start and the last constraint's end are classified against
            // the target bounds.
            EndpointInfo eiSrc = endpointOf(b, cSrc, true);
            EndpointInfo eiTrg = endpointOf(b, cTrg, false);
            RouteEntry re = new RouteEntry(PendingRoute.getEdge(pr), node, eiSrc.side,
                    eiTrg.side, eiSrc.bound, eiTrg.bound, PendingRoute.getOffset(pr));

            // Each entry is added to the collector with the edge and its id.
            c.add(re, PendingRoute.getEdge(pr), PendingRoute.getEdge(pr).getId());
        }
    }

    public void clearLabels(RouteTarget node) {
        // Targets with no labels are left untouched.
        if (node.getCollector().getLabels() != null) {
            NodeIterator lc = node.getCollector().getLabels().cursor();

            while (lc.valid()) {
                RouteLabel rl = (RouteLabel) lc.current();
                rl.clear();
                lc.next();
            }
        }
    }

    /**
     * For a vertical constraint the point's x is compared with the left and right bounds,
     * otherwise its y with the top and bottom, within EPSILON. With bounds x from 0 to 100, a
     * source at x 0.0000005 gives LEFT and a zero-length Bound at x 0. A target point on the same
     * side gets the opposite side, and a point inside on both axes gives an EndpointInfo of nulls.
     */
    private EndpointInfo endpointOf(LayoutRect inflatedBounds,
                                    Constraint con, boolean isSource) {
        double x1_ = inflatedBounds.getX();
        double x2_ = x1_ + inflatedBounds.getWidth();
        double y1_ = inflatedBounds.getY();
        double y2_ = y1_ + inflatedBounds.getHeight();
        Point pt = isSource ? con.getStart() : con.getEnd();
        double ptx = pt.getX();
        double pty = pt.getY();

        if (RerouteSupport.isVertical(con)) {
            if (ptx < (x1_ + EPSILON))
                return new EndpointInfo(isSource ? Side.LEFT : Side.RIGHT,
                    new Bound(pty, pty, x1_, true), null);

            if (ptx > (x2_ - EPSILON))
                return new EndpointInfo(isSource ? Side.RIGHT : Side.LEFT,
                    new Bound(pty, pty, x2_, true), null);
        } else {
            if (pty < (y1_ + EPSILON))
                return new EndpointInfo(isSource ? Side.TOP : Side.BOTTOM,
                    new Bound(ptx, ptx, y1_, false), null);

            if (pty > (y2_ - EPSILON))
                return new EndpointInfo(isSource ? Side.BOTTOM : Side.TOP,
                    new Bound(ptx, ptx, y2_, false), null);
        }

        return new EndpointInfo(null, null, null);
    }

    public void store(RouteTarget node) {
        // Only the first call after init assigns the list; pendingNew is cleared so later calls do
        // nothing.
        if (pendingNew != null) {
            pending.put(node, pendingNew);
            pendingNew = null;
        }
    }

    public void init(RoutingData r, RouteOptions options) {
        super.init(r, options);
        LayoutGraph g = r.getGraph();
        pending = new HashMap();
        RouteFilter filter = r.getFilter();
        pendingNew = new ArrayList();

        /*
        * Collect the route segments of all edges that are not
        * fixed as pending routes.
        */
        for (EdgeCursor ec = g.edges(); ec.valid(); ec.next()) {
            Edge e = ec.edge();

            // Edges the filter marks as fixed contribute no pending routes.
            if (filter.isFixed(e))
                continue;

            ConstraintCursor cc = g.getRoute(e).constraintCursor();

            // A forced edge contributes one route holding its whole forced route at offset 0.
            if (RerouteSupport.isForced(e, g)) {
                Constraint[] forced = RerouteSupport.forcedRoute(e, g);
                pendingNew.add(new PendingRoute(e, forced, 0, null));
            } else {
                // index counts every constraint, not only candidates, so each route's offset is
                // its position in the full edge route.
                int index = 0;

                while (cc.valid()) {
                    Constraint cs = cc.current();

                    if (RerouteSupport.isRerouteCandidate(cs)) {
                        pendingNew.add(new PendingRoute(e, new Constraint[] {
                                    cs
                                }, index, null));
                    }

                    cc.next();
                    index++;
                }
            }
        }

        // An empty collection becomes null, so store installs nothing.
        if (pendingNew.isEmpty())
            pendingNew = null;
    }
}

/*
 * Orders edges for routing. The constructor scores every edge of the routing graph once from the
 * classes of its source-side and target-side segment lists. compare then sorts by straight-line
 * length class, shorter classes first, then by higher score, then by shorter length.
 */
package d.n.s.routing;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.RouteStep;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeMap;
import app.util.Maps;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

class EdgeOrderComparator implements Comparator {
    private final static int LOW_LIMIT = 100;
    private final static int HIGH_LIMIT = 1000;
    private final EdgeMap edgeScores;
    private final LayoutGraph routing;

    public EdgeOrderComparator(LayoutGraph routing, RoutingData r) {
        this.routing = routing;
        this.edgeScores = Maps.createEdgeMap();

        for (EdgeCursor ec = routing.edges(); ec.valid(); ec.next()) {
            Edge e = ec.edge();
            LayoutSpec sl = r.specFor(e);
            List srcSegs = sl.segments(true);
            List trgSegs = sl.segments(false);
            int srcClass = segmentClass(srcSegs);
            int trgClass = segmentClass(trgSegs);
            // Each side's class is 0, 1 or 3, so the score ranges from 0 to 6.
            int score = srcClass + trgClass;
            edgeScores.setInt(e, score);
        }
    }

    /**
     * Lengths below 100 give 3, from 100 up to below 1000 give 2, and 1000 or more give 1; for
     * example 250 gives 2.
     */
    private int lengthClass(double length) {
        if (length < LOW_LIMIT)
            return 3;

        if (length < HIGH_LIMIT)
            return 2;

        return 1;
    }

    /**
     * Null or empty lists give 0, any step of type 255 gives 0 at once, any non-fixed step
     * otherwise gives 1, and a list of only fixed steps gives 3.
     */
    private int segmentClass(List segments) {
        if ((segments == null) || segments.isEmpty())
            return 0;

        boolean hasMovable = false;

        for (Iterator iter = segments.iterator(); iter.hasNext();) {
            RouteStep seg = (RouteStep) iter.next();

            // a step of type 255 anywhere in the list gives the lowest class
            if (seg.getType() == 255)
                return 0;

            if (!seg.isFixed()) {
                hasMovable = true;
            }
        }

        return hasMovable ? 1 : 3;
    }

    public int compare(Object o1, Object o2) {
        Edge e1 = (Edge) o1;
        Edge e2 = (Edge) o2;
        // Length is the straight distance between the endpoint nodes' points, not the length of
        // the route.
        double eLen1 = Point.distance(routing.pointOf(e1.getSource()),
                routing.pointOf(e1.getTarget()));
        double eLen2 = Point.distance(routing.pointOf(e2.getSource()),
                routing.pointOf(e2.getTarget()));

        int class1 = lengthClass(eLen1);
        int class2 = lengthClass(eLen2);

        // A higher length class sorts first: lengths 50 and 500 give classes 3 and 2, so the
        // 50-long edge gets -1 and goes ahead.
        if (class1 < class2)
            return 1;

        if (class2 < class1)
            return -1;

        int score1 = edgeScores.getInt(e1);
        int score2 = edgeScores.getInt(e2);

        if (score1 < score2)
            return 1;

        if (score2 < score1)
            return -1;

        if (eLen1 < eLen2)
            return -1;

        if (eLen2 < eLen1)
            return 1;

        return 0;
    }
}

/*
 * Draws the parallel edges of a graph side by side. The edges in scope (true under SCOPE_DPKEY, all
 * edges without that map; no self-loops) are grouped by their two end nodes, in either direction
 * unless directedMode is set. In each group of two or more the master (the first edge true under
 * MASTER_EDGES_DPKEY, else the first edge) keeps its path; the others follow the straight line
 * between the end centres shifted sideways by +d, -d, +2d, -2d, ..., with a bend where that line
 * leaves each end box. With joinEnds the edges meet at the end centres and the bends lie
 * joinDistance from them. adaptiveLineDistances narrows d so that the group fits the smaller end
 * box. Nodes do not move: the subgraph layouter is only a setting.
 */
package app.layout;

import app.geom.Point;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.NodeList;
import app.lookup.PropertyMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParallelEdgeLayouter implements LayoutStrategy {
    public static final Object SCOPE_DPKEY = "ParallelEdgeLayouter.SCOPE_DPKEY";
    public static final Object MASTER_EDGES_DPKEY = "ParallelEdgeLayouter.MASTER_EDGES_DPKEY";

    private boolean directedMode;
    private boolean adaptiveLineDistances;
    private boolean joinEnds;
    private double lineDistance = 10.0;
    private double joinDistance = 20.0;
    private boolean subgraphLayouterEnabled = true;

    public boolean isDirectedMode() {
        return directedMode;
    }

    public void setDirectedMode(boolean directedMode) {
        this.directedMode = directedMode;
    }

    public boolean isAdaptiveLineDistances() {
        return adaptiveLineDistances;
    }

    public void setAdaptiveLineDistances(boolean adaptiveLineDistances) {
        this.adaptiveLineDistances = adaptiveLineDistances;
    }

    public boolean isJoinEnds() {
        return joinEnds;
    }

    public void setJoinEnds(boolean joinEnds) {
        this.joinEnds = joinEnds;
    }

    public double getLineDistance() {
        return lineDistance;
    }

    public void setLineDistance(double lineDistance) {
        this.lineDistance = lineDistance;
    }

    public double getJoinDistance() {
        return joinDistance;
    }

    public void setJoinDistance(double joinDistance) {
        this.joinDistance = joinDistance;
    }

    public void setSubgraphLayouterEnabled(boolean enabled) {
        this.subgraphLayouterEnabled = enabled;
    }

    public boolean isApplicable(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        PropertyMap scope = graph.getProperty(SCOPE_DPKEY);
        PropertyMap masters = graph.getProperty(MASTER_EDGES_DPKEY);
        Map<List<Node>, List<Edge>> groups = new LinkedHashMap<>();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            Edge e = ec.edge();
            if (!e.isSelfLoop() && (scope == null || scope.getBool(e))) {
                boolean forward = directedMode || e.source().index() < e.target().index();
                List<Node> ends = forward ? Arrays.asList(e.source(), e.target()) : Arrays.asList(e.target(), e.source());
                if (!groups.containsKey(ends)) {
                    groups.put(ends, new ArrayList<Edge>());
                }
                groups.get(ends).add(e);
            }
        }
        for (List<Edge> group : groups.values()) {
            if (group.size() > 1) {
                Edge master = group.get(0);
                for (Edge e : group) {
                    if (masters != null && masters.getBool(e)) {
                        master = e;
                        break;
                    }
                }
                group.remove(master);
                layoutGroup(graph, master, group);
            }
        }
    }

    private void layoutGroup(LayoutGraph graph, Edge master, List<Edge> others) {
        Node s = master.source(), t = master.target();
        Point ps = graph.pointOf(s), pt = graph.pointOf(t);
        double length = Point.distance(ps, pt);
        double dx = (pt.getX() - ps.getX()) / length, dy = (pt.getY() - ps.getY()) / length;
        double d = lineDistance;
        if (adaptiveLineDistances) {
            double side = Math.min(Math.min(graph.getWidth(s), graph.getHeight(s)), Math.min(graph.getWidth(t), graph.getHeight(t)));
            d = Math.min(d, side / others.size());
        }
        for (int i = 0; i < others.size(); i++) {
            double offset = (i / 2 + 1) * (i % 2 == 0 ? d : -d);
            double ox = -dy * offset, oy = dx * offset;
            NodeList path = new NodeList();
            path.add(ps);
            if (joinEnds) {
                path.add(new Point(ps.getX() + dx * joinDistance + ox, ps.getY() + dy * joinDistance + oy));
                path.add(new Point(pt.getX() - dx * joinDistance + ox, pt.getY() - dy * joinDistance + oy));
            } else {
                path.add(border(graph, s, ox, oy, dx, dy));
                path.add(border(graph, t, ox, oy, -dx, -dy));
            }
            path.add(pt);
            Edge e = others.get(i);
            if (e.source() != s) {
                path.reverse();
            }
            graph.setPath(e, path);
        }
    }

    /** Where the line through the centre of n moved by (ox, oy) leaves n's box in direction (dx, dy). */
    private static Point border(LayoutGraph graph, Node n, double ox, double oy, double dx, double dy) {
        double hw = graph.getWidth(n) / 2, hh = graph.getHeight(n) / 2;
        double tx = dx == 0 ? Double.MAX_VALUE : ((dx > 0 ? hw : -hw) - ox) / dx;
        double ty = dy == 0 ? Double.MAX_VALUE : ((dy > 0 ? hh : -hh) - oy) / dy;
        double t = Math.max(0, Math.min(tx, ty));
        Point c = graph.pointOf(n);
        return new Point(c.getX() + ox + dx * t, c.getY() + oy + dy * t);
    }
}

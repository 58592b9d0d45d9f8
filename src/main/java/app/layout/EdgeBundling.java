/*
 * The bundling settings of a layouter: the descriptor for edges without one of their own, and the
 * strength (0 to 1) with which bundled edges are drawn together.
 */
package app.layout;

import app.geom.Point;
import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.NodeList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EdgeBundling {
    private EdgeBundleDescriptor defaultDescriptor = new EdgeBundleDescriptor();
    private double strength;

    public void setDefaultBundleDescriptor(EdgeBundleDescriptor descriptor) {
        this.defaultDescriptor = descriptor;
    }

    public void setBundlingStrength(double strength) {
        this.strength = strength;
    }

    /**
     * When the default descriptor is bundled, gives e a bend for each inner node of the tree path
     * between its ends (parents maps a node to its tree parent, a root to null): the node's centre
     * pulled toward the straight line by 1 - strength, toward the point as far along the line as
     * the node is along the path. Returns whether e was bundled: an edge of the tree, with no node
     * between its ends, is not.
     */
    public boolean bundle(LayoutGraph graph, Edge e, Map<Node, Node> parents) {
        if (!defaultDescriptor.isBundled()) {
            return false;
        }
        List<Node> up = new ArrayList<>(), down = new ArrayList<>();
        for (Node n = e.source(); n != null; n = parents.get(n)) {
            up.add(n);
        }
        for (Node n = e.target(); n != null; n = parents.get(n)) {
            down.add(n);
        }
        while (up.size() > 1 && down.size() > 1 && up.get(up.size() - 2) == down.get(down.size() - 2)) {
            up.remove(up.size() - 1);
            down.remove(down.size() - 1);
        }
        down.remove(down.size() - 1);
        Collections.reverse(down);
        up.addAll(down);
        if (up.size() < 3) {
            return false;
        }
        Point a = graph.pointOf(e.source()), b = graph.pointOf(e.target());
        NodeList path = new NodeList();
        path.add(a);
        for (int i = 1; i < up.size() - 1; i++) {
            double t = (double) i / (up.size() - 1);
            double x = a.getX() + t * (b.getX() - a.getX()), y = a.getY() + t * (b.getY() - a.getY());
            Point c = graph.pointOf(up.get(i));
            path.add(new Point(x + strength * (c.getX() - x), y + strength * (c.getY() - y)));
        }
        path.add(b);
        graph.setPath(e, path);
        return true;
    }
}

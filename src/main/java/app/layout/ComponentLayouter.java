/*
 * Places the connected components of a graph side by side: the first stays, each further one goes
 * GAP to the right of the one before, top-aligned with the first, in the order of their first
 * nodes. A component keeps its inner layout; the paths of its edges move with it. The statics give
 * the components and a component's centre node to the layouters that work per component.
 */
package app.layout;

import app.geom.Point;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.NodeList;
import app.lookup.PropertyMap;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComponentLayouter implements LayoutStrategy {
    static final double GAP = 20.0;

    private byte style;

    public void setStyle(byte style) {
        this.style = style;
    }

    public boolean isApplicable(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        double left = 0, top = 0;
        boolean first = true;
        for (List<Node> component : components(graph)) {
            Rectangle2D box = graph.getBounds(component.get(0));
            for (Node n : component) {
                box.add(graph.getBounds(n));
            }
            if (first) {
                top = box.getY();
                left = box.getX();
                first = false;
            } else {
                moveBy(graph, component, left - box.getX(), top - box.getY());
            }
            left += box.getWidth() + GAP;
        }
    }

    private static void moveBy(LayoutGraph graph, List<Node> component, double dx, double dy) {
        for (Node n : component) {
            for (EdgeCursor ec = n.outEdges(); ec.ok(); ec.next()) {
                NodeList path = new NodeList();
                for (Object o : graph.pathOf(ec.edge())) {
                    path.add(new Point(((Point) o).getX() + dx, ((Point) o).getY() + dy));
                }
                graph.setPath(ec.edge(), path);
            }
        }
        for (Node n : component) {
            NodeLabel box = graph.labelOf(n);
            box.setLocation(box.getX() + dx, box.getY() + dy);
        }
    }

    /** The connected components, edge directions ignored, each breadth-first from its first node. */
    public static List<List<Node>> components(LayoutGraph graph) {
        List<List<Node>> components = new ArrayList<>();
        Set<Node> seen = new HashSet<>();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            if (!seen.contains(nc.node())) {
                List<Node> component = reach(nc.node(), null, new HashMap<>());
                seen.addAll(component);
                components.add(component);
            }
        }
        return components;
    }

    /**
     * The nodes reached from start without passing skip, edge directions ignored, in breadth-first
     * order; parents receives each node's predecessor in that search (start has none).
     */
    public static List<Node> reach(Node start, Node skip, Map<Node, Node> parents) {
        List<Node> order = new ArrayList<>();
        order.add(start);
        parents.put(start, null);
        for (int i = 0; i < order.size(); i++) {
            for (NodeCursor nc = order.get(i).neighbors(); nc.ok(); nc.next()) {
                if (nc.node() != skip && !parents.containsKey(nc.node())) {
                    parents.put(nc.node(), order.get(i));
                    order.add(nc.node());
                }
            }
        }
        return order;
    }

    /**
     * The node of a component that a centre policy picks: 1 the node with the fewest steps to the
     * farthest node, 2 the node whose removal leaves the smallest largest part, 3 the first node
     * selected is true for, else (and for 0) the first node without in-edges, else the first node.
     */
    public static Node centerOf(List<Node> component, byte policy, PropertyMap selected) {
        Node best = null;
        int bestValue = Integer.MAX_VALUE;
        for (Node n : component) {
            int value = 0;
            if (policy == 1) {
                Map<Node, Node> parents = new HashMap<>();
                List<Node> order = reach(n, null, parents);
                for (Node m = order.get(order.size() - 1); parents.get(m) != null; m = parents.get(m)) {
                    value++;
                }
            } else if (policy == 2) {
                Map<Node, Node> seen = new HashMap<>();
                for (NodeCursor nc = n.neighbors(); nc.ok(); nc.next()) {
                    if (nc.node() != n && !seen.containsKey(nc.node())) {
                        value = Math.max(value, reach(nc.node(), n, seen).size());
                    }
                }
            } else {
                value = policy == 3 && selected != null && selected.getBool(n) ? 0 : n.inDegree() == 0 ? 1 : 2;
            }
            if (value < bestValue) {
                best = n;
                bestValue = value;
            }
        }
        return best;
    }
}

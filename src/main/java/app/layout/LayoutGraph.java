/*
 * The graph that every layout runs on: nodes and directed edges, a registry of maps by key, a box
 * per node and a path per edge.
 */
package app.layout;

import app.geom.Dimension2;
import app.geom.LayoutRect;
import app.geom.Point;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.EdgeMap;
import app.lookup.GraphSide;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.lookup.NodeList;
import app.lookup.PropertyMap;
import app.util.Maps;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LayoutGraph implements app.lookup.PropertyHolder, app.hierarchy.LayoutGraph,
        graph.layout.LabelProvider {
    private final List<Node> nodes = new ArrayList<>();
    private final List<Edge> edges = new ArrayList<>();
    private final Map<Object, Object> registry = new HashMap<>();
    private final Map<Node, NodeLabel> boxes = new HashMap<>();
    private final Map<Edge, NodeList> paths = new HashMap<>();
    private final Map<Edge, Point> bends = new HashMap<>();
    private final Map<Edge, Point> ports = new HashMap<>();
    private final Map<Object, Double> weights = new HashMap<>();
    private Object owner;
    private double spacing;

    // Structure

    public Node createNode() {
        Node n = new Node(this, nodes.size());
        nodes.add(n);
        boxes.put(n, new NodeLabel());
        return n;
    }

    public Edge createEdge(Node source, Node target) {
        Edge e = new Edge(source, target, edges.size());
        edges.add(e);
        return e;
    }

    public Edge connect(Node source, Node target) {
        return createEdge(source, target);
    }

    /**
     * Removes the node with its edges; the indices of the nodes after it move down. The node keeps
     * its box.
     */
    public void removeNode(Node n) {
        for (EdgeCursor ec = n.edges(); ec.ok(); ec.next()) {
            removeEdge(ec.edge());
        }
        nodes.remove(n);
        for (int i = 0; i < nodes.size(); i++) {
            nodes.get(i).setIndex(i);
        }
    }

    public void remove(Node n) {
        removeNode(n);
    }

    public void removeEdge(Edge e) {
        if (edges.remove(e)) {
            e.unlink();
            paths.remove(e);
            bends.remove(e);
            ports.remove(e);
            for (int i = 0; i < edges.size(); i++) {
                edges.get(i).setIndex(i);
            }
        }
    }

    public void remove(Edge e) {
        removeEdge(e);
    }

    /** Links e anew between source and target; e keeps its identity and map entries. */
    public void changeEdge(Edge e, Node source, Node target) {
        e.relink(source, target);
    }

    /** Replaces the end oldEnd of e by newEnd. */
    public void attach(Edge e, Node newEnd, Node oldEnd) {
        if (e.source() == oldEnd) {
            changeEdge(e, newEnd, e.target());
        } else {
            changeEdge(e, e.source(), newEnd);
        }
    }

    /** Removes a helper node with the edges it still has. */
    public void finish(Node helper) {
        removeNode(helper);
    }

    public NodeCursor nodes() {
        NodeArray all = new NodeArray();
        for (Node n : nodes) {
            all.add(n);
        }
        return all.nodes();
    }

    public NodeCursor getNodeCursor() {
        return nodes();
    }

    public NodeCursor nodeCursor() {
        return nodes();
    }

    public Iterator<Node> nodeIterator() {
        return new ArrayList<>(nodes).iterator();
    }

    public EdgeCursor edges() {
        EdgeList all = new EdgeList();
        for (Edge e : edges) {
            all.add(e);
        }
        return all.edges();
    }

    public EdgeCursor getEdgeCursor() {
        return edges();
    }

    public int nodeCount() {
        return nodes.size();
    }

    public int edgeCount() {
        return edges.size();
    }

    // Registry

    /** The value stored under key as a map, or null. */
    public PropertyMap getProperty(Object key) {
        Object value = registry.get(key);
        return value instanceof PropertyMap ? (PropertyMap) value : null;
    }

    public PropertyMap getMap(Object key) {
        return getProperty(key);
    }

    public PropertyMap lookup(Object key) {
        return getProperty(key);
    }

    public PropertyMap getPropertyMap(Object key) {
        return getProperty(key);
    }

    public void setProperty(Object key, Object value) {
        registry.put(key, value);
    }

    /** Removes the entry keyed o, or else the entries whose value is o. */
    public void removeProperty(Object o) {
        if (registry.remove(o) == null) {
            for (Iterator<Object> it = registry.values().iterator(); it.hasNext();) {
                if (it.next() == o) {
                    it.remove();
                }
            }
        }
    }

    public void removeEntry(Object o) {
        removeProperty(o);
    }

    public GraphSide createNodeMap() {
        return Maps.createNodeMap();
    }

    public IntPropertyMap createIntMap() {
        return Maps.createIntMap();
    }

    public EdgeMap createEdgeMap() {
        return Maps.createEdgeMap();
    }

    public void disposeMap(IntPropertyMap map) {
    }

    public void disposeNodeMap(IntPropertyMap map) {
    }

    public void setOwner(Object owner) {
        this.owner = owner;
    }

    public void setSpacing(double spacing) {
        this.spacing = spacing;
    }

    // Node geometry

    public NodeLabel labelOf(Node n) {
        return boxes.get(n);
    }

    public NodeLabel layoutOf(Node n) {
        return labelOf(n);
    }

    public NodeLabel getNodeLabel(Node n) {
        return labelOf(n);
    }

    public double getX(Node n) {
        return labelOf(n).getX();
    }

    public double getY(Node n) {
        return labelOf(n).getY();
    }

    public double getWidth(Node n) {
        return labelOf(n).getWidth();
    }

    public double getHeight(Node n) {
        return labelOf(n).getHeight();
    }

    public void setSize(Node n, double width, double height) {
        labelOf(n).setSize(width, height);
    }

    public Dimension2 getNodeSize(Node n) {
        return new Dimension2(getWidth(n), getHeight(n));
    }

    public void setNodeSize(Node n, Dimension2 size) {
        setSize(n, size.getWidth(), size.getHeight());
    }

    public LayoutRect getBounds(Node n) {
        return new LayoutRect(getX(n), getY(n), getWidth(n), getHeight(n));
    }

    /** The upper-left corner. */
    public Point getLocation(Node n) {
        return new Point(getX(n), getY(n));
    }

    /** The centre. */
    public Point pointOf(Node n) {
        return new Point(getX(n) + getWidth(n) / 2, getY(n) + getHeight(n) / 2);
    }

    public Point anchorOf(Node n) {
        return pointOf(n);
    }

    /** The union of the node boxes. */
    public Rectangle bounds() {
        Rectangle r = null;
        for (Node n : nodes) {
            Rectangle box = getBounds(n).getBounds();
            r = r == null ? box : r.union(box);
        }
        return r == null ? new Rectangle() : r;
    }

    public Rectangle getBoundingBox() {
        return bounds();
    }

    /** The larger side of the bounding box. */
    public double getExtent() {
        Rectangle r = bounds();
        return Math.max(r.getWidth(), r.getHeight());
    }

    // Edge geometry

    /**
     * A fresh list of the points of e from source to target: the path set last, else the source
     * centre moved by the port offset, the bend, and the target centre.
     */
    public NodeList pathOf(Edge e) {
        NodeList path = paths.get(e);
        if (path != null) {
            return new NodeList(path);
        }
        path = new NodeList();
        Point s = pointOf(e.source());
        Point port = portOffset(e);
        path.add(new Point(s.getX() + port.getX(), s.getY() + port.getY()));
        Point t = pointOf(e.target());
        Point bend = bends.get(e);
        if (bend != null) {
            path.add(new Point(t.getX() + bend.getX(), t.getY() + bend.getY()));
        }
        path.add(t);
        return path;
    }

    public void setPath(Edge e, NodeList path) {
        paths.put(e, new NodeList(path));
    }

    /** The offset of the edge's start from the source centre. */
    public Point portOffset(Edge e) {
        Point p = ports.get(e);
        return p != null ? p : new Point(0, 0);
    }

    public void setPortOffset(Edge e, Point offset) {
        ports.put(e, offset);
    }

    /** Sets the bend of e, given relative to the target centre. */
    public void setBend(Edge e, Point bend) {
        bends.put(e, bend);
    }

    /** Sets the weight of a node or an edge; an element whose weight is not set weighs 1.0. */
    public void setWeight(Object nodeOrEdge, double weight) {
        weights.put(nodeOrEdge, weight);
    }

    public double weightOf(Node n) {
        return weights.getOrDefault(n, 1.0);
    }

    public double weightOf(Edge e) {
        return weights.getOrDefault(e, 1.0);
    }

    /** The length of the path of e. */
    public double lengthOf(Edge e) {
        double length = 0;
        Point last = null;
        for (Object o : pathOf(e)) {
            Point p = (Point) o;
            if (last != null) {
                length += Point.distance(last, p);
            }
            last = p;
        }
        return length;
    }

    // d.n.s.routing, layout.ports

    /** The route of e along its current path. */
    public app.route.Route getRoute(Edge e) {
        return new app.route.Route(pathOf(e));
    }

    // app.hierarchy

    private final Map<Edge, String> labels = new HashMap<>();
    private final java.util.Set<Node> groupNodes = new java.util.HashSet<>();
    private Object cache;

    public app.lookup.PropertyHolder getPropertyHolder() {
        return this;
    }

    public Object getCache() {
        return cache;
    }

    public void setCache(Object cache) {
        this.cache = cache;
    }

    /** The side letters of e, source side first; "" when none is set. */
    public String getLabel(Edge e) {
        return labels.getOrDefault(e, "");
    }

    public void setLabel(Edge e, String label) {
        labels.put(e, label);
    }

    /** The side e leaves its source by: the first letter of its label, or null without one. */
    public app.layout.ortho.model.Side getSide(Edge e) {
        String label = getLabel(e);
        return label.isEmpty() ? null : app.layout.ortho.model.Side.forChar(label.charAt(0));
    }

    public boolean isGroupNode(Node n) {
        return groupNodes.contains(n);
    }

    public void setGroupNode(Node n) {
        groupNodes.add(n);
    }

    public void updateEdge(Edge e) {
    }

    public void updateNode(Node n) {
    }

    /** Puts an edge removed by removeEdge back, as the last edge; it keeps its identity. */
    public void reinsertEdge(Edge e) {
        e.setIndex(edges.size());
        edges.add(e);
        e.relink(e.source(), e.target());
    }

    // app.layout

    public graph.geom.Margins getMargins(Node n) {
        return graph.geom.Margins.of(this, n);
    }

    // graph.layout.force

    /** The box of the node o, for LabelProvider. */
    public NodeLabel labelOf(Object o) {
        return labelOf((Node) o);
    }

    // graph.util

    /** Puts a node removed by removeNode back, as the last node, with its box but no edges. */
    public void reinsertNode(Node n) {
        n.setIndex(nodes.size());
        nodes.add(n);
    }
}

/*
 * Lays out each connected component on circles around a centre node, picked by the centre nodes
 * policy (0 directed, 1 centre, 2 weighted centre, 3 the first node true under CENTER_NODES_DPKEY,
 * else as 0). Layer k lies on circle k: with layering strategy 4 the nodes k steps from the
 * centre (edge directions ignored), with 1 the nodes at the end of a longest directed path of k
 * edges from a source (at least 1 away from the centre). Circle k is at least the minimal layer
 * distance outside circle k-1 and long enough for its nodes' diagonals plus the minimal node
 * distance each. The breadth-first tree from the centre shares out the angles: the centre owns the
 * whole circle, each node's children split its sector in proportion to their leaf counts, each
 * share at most the maximal child sector, and each node sits at the middle of its sector. Edges
 * are straight with routing strategy 1; with 5 they follow the circles, with a bend every minimal
 * bend angle (at most); the edge bundling, when it bundles, bends them along the tree instead. The
 * component layouter then puts the components side by side. The node label setting is recorded.
 */
package app.layout.radial;

import app.geom.Point;
import app.layout.ComponentLayouter;
import app.layout.EdgeBundling;
import app.layout.LayoutGraph;
import app.layout.LayoutStrategy;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.NodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RadialLayouter implements LayoutStrategy {
    /** Node to true for the centre candidates of policy 3. */
    public static final Object CENTER_NODES_DPKEY = "RadialLayouter.CENTER_NODES_DPKEY";

    private byte centerNodesPolicy;
    private byte layeringStrategy = 4;
    private double minimalLayerDistance = 100.0;
    private double minimalNodeToNodeDistance = 30.0;
    private double maximalChildSectorAngle = 360.0;
    private double minimalBendAngle = 5.0;
    private byte edgeRoutingStrategy = 1;
    private boolean considerNodeLabels;
    private final EdgeBundling edgeBundling = new EdgeBundling();
    private final ComponentLayouter componentLayouter = new ComponentLayouter();

    public byte getCenterNodesPolicy() {
        return centerNodesPolicy;
    }

    public void setCenterNodesPolicy(byte policy) {
        this.centerNodesPolicy = policy;
    }

    public byte getLayeringStrategy() {
        return layeringStrategy;
    }

    public void setLayeringStrategy(byte strategy) {
        this.layeringStrategy = strategy;
    }

    public double getMinimalLayerDistance() {
        return minimalLayerDistance;
    }

    public void setMinimalLayerDistance(double distance) {
        this.minimalLayerDistance = distance;
    }

    public double getMinimalNodeToNodeDistance() {
        return minimalNodeToNodeDistance;
    }

    public void setMinimalNodeToNodeDistance(double distance) {
        this.minimalNodeToNodeDistance = distance;
    }

    public double getMaximalChildSectorAngle() {
        return maximalChildSectorAngle;
    }

    public void setMaximalChildSectorAngle(double angle) {
        this.maximalChildSectorAngle = angle;
    }

    public double getMinimalBendAngle() {
        return minimalBendAngle;
    }

    public void setMinimalBendAngle(double angle) {
        this.minimalBendAngle = angle;
    }

    public byte getEdgeRoutingStrategy() {
        return edgeRoutingStrategy;
    }

    public void setEdgeRoutingStrategy(byte strategy) {
        this.edgeRoutingStrategy = strategy;
    }

    public boolean isConsiderNodeLabels() {
        return considerNodeLabels;
    }

    public void setConsiderNodeLabels(boolean considerNodeLabels) {
        this.considerNodeLabels = considerNodeLabels;
    }

    public EdgeBundling getEdgeBundling() {
        return edgeBundling;
    }

    public boolean isApplicable(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        for (List<Node> component : ComponentLayouter.components(graph)) {
            layoutComponent(graph, component);
        }
        componentLayouter.doLayout(graph);
    }

    private void layoutComponent(LayoutGraph graph, List<Node> component) {
        Node centre = ComponentLayouter.centerOf(component, centerNodesPolicy, graph.getProperty(CENTER_NODES_DPKEY));
        Map<Node, Node> parents = new HashMap<>();
        List<Node> order = ComponentLayouter.reach(centre, null, parents);
        Map<Node, Integer> layers = layeringStrategy == 1 ? longestPaths(order) : new HashMap<>();
        Map<Node, List<Node>> children = new HashMap<>();
        for (Node n : order) {
            children.put(n, new ArrayList<>());
            if (n == centre) {
                layers.put(n, 0);
            } else {
                children.get(parents.get(n)).add(n);
                layers.put(n, layeringStrategy == 1 ? Math.max(1, layers.get(n)) : layers.get(parents.get(n)) + 1);
            }
        }
        Map<Node, Integer> leaves = new HashMap<>();
        for (int i = order.size() - 1; i >= 0; i--) {
            int count = 0;
            for (Node c : children.get(order.get(i))) {
                count += leaves.get(c);
            }
            leaves.put(order.get(i), Math.max(1, count));
        }
        List<Double> radii = new ArrayList<>();
        radii.add(0.0);
        for (Node n : order) {
            while (radii.size() <= layers.get(n)) {
                radii.add(0.0);
            }
            double diagonal = Math.hypot(graph.getWidth(n), graph.getHeight(n));
            radii.set(layers.get(n), radii.get(layers.get(n)) + (diagonal + minimalNodeToNodeDistance) / (2 * Math.PI));
        }
        radii.set(0, 0.0);
        for (int k = 1; k < radii.size(); k++) {
            radii.set(k, Math.max(radii.get(k - 1) + minimalLayerDistance, radii.get(k)));
        }
        Map<Node, double[]> sectors = new HashMap<>();
        sectors.put(centre, new double[] {0, 2 * Math.PI});
        Point middle = graph.pointOf(centre);
        Map<Node, double[]> polar = new HashMap<>();
        for (Node n : order) {
            double[] sector = sectors.get(n);
            double[] shares = new double[children.get(n).size()];
            double total = 0;
            for (int i = 0; i < shares.length; i++) {
                shares[i] = Math.min(Math.toRadians(maximalChildSectorAngle), sector[1] * leaves.get(children.get(n).get(i)) / leaves.get(n));
                total += shares[i];
            }
            double start = sector[0] + (sector[1] - total) / 2;
            for (int i = 0; i < shares.length; i++) {
                sectors.put(children.get(n).get(i), new double[] {start, shares[i]});
                start += shares[i];
            }
            double angle = sector[0] + sector[1] / 2, radius = radii.get(layers.get(n));
            polar.put(n, new double[] {angle, radius});
            graph.labelOf(n).setLocation(middle.getX() + radius * Math.cos(angle) - graph.getWidth(n) / 2,
                    middle.getY() + radius * Math.sin(angle) - graph.getHeight(n) / 2);
        }
        for (Node n : order) {
            for (EdgeCursor ec = n.outEdges(); ec.ok(); ec.next()) {
                if (!edgeBundling.bundle(graph, ec.edge(), parents)) {
                    route(graph, ec.edge(), polar, middle);
                }
            }
        }
    }

    /**
     * Per node, the number of edges of a longest directed path to it from a source. When no node
     * is ready, the one with the fewest unprocessed in-edges goes next, which breaks cycles.
     */
    private static Map<Node, Integer> longestPaths(List<Node> order) {
        Map<Node, Integer> lengths = new HashMap<>(), pending = new HashMap<>();
        for (Node n : order) {
            lengths.put(n, 0);
            pending.put(n, n.inDegree());
        }
        List<Node> ready = new ArrayList<>();
        for (int done = 0; done < order.size(); done++) {
            if (done == ready.size()) {
                Node next = null;
                for (Node n : order) {
                    if (pending.get(n) >= 0 && (next == null || pending.get(n) < pending.get(next))) {
                        next = n;
                    }
                }
                ready.add(next);
            }
            Node n = ready.get(done);
            pending.put(n, -1);
            for (EdgeCursor ec = n.outEdges(); ec.ok(); ec.next()) {
                Node t = ec.edge().target();
                if (t != n) {
                    lengths.put(t, Math.max(lengths.get(t), lengths.get(n) + 1));
                }
                if (pending.get(t) > 0) {
                    pending.put(t, pending.get(t) - 1);
                    if (pending.get(t) == 0) {
                        ready.add(t);
                    }
                }
            }
        }
        return lengths;
    }

    /** A straight line for strategy 1 and others; for 5 bends that go around the centre from one end's angle and radius to the other's. */
    private void route(LayoutGraph graph, Edge e, Map<Node, double[]> polar, Point middle) {
        double[] s = polar.get(e.source()), t = polar.get(e.target());
        double from = s[1] == 0 ? t[0] : s[0], to = t[1] == 0 ? from : t[0];
        double sweep = Math.IEEEremainder(to - from, 2 * Math.PI);
        int steps = edgeRoutingStrategy == 5 ? (int) Math.ceil(Math.abs(sweep) / Math.toRadians(minimalBendAngle) - 1e-9) : 1;
        NodeList path = new NodeList();
        path.add(graph.pointOf(e.source()));
        for (int i = 1; i < steps; i++) {
            double angle = from + sweep * i / steps, radius = s[1] + (t[1] - s[1]) * i / steps;
            path.add(new Point(middle.getX() + radius * Math.cos(angle), middle.getY() + radius * Math.sin(angle)));
        }
        path.add(graph.pointOf(e.target()));
        graph.setPath(e, path);
    }
}

/*
 * Lays out each connected component as a balloon tree. The root, picked by the root node policy
 * (0 directed, 1 centre, 2 weighted centre, 3 the first node true under SELECTED_ROOT_DPKEY),
 * keeps its centre; a breadth-first search from it (edge directions ignored) gives the tree. Each
 * node's children sit on a circle around it, in wedges of the preferred wedge (the root's own
 * wedge for the root) that are shared out in proportion to the children's subtree radii; a
 * non-root node's wedge faces away from its parent. In sketch mode the children keep the cyclic
 * order of their current angles around the node, counted from the direction of its parent. The
 * circle is at least the minimal edge length from the node and, unless overlaps are allowed, wide
 * enough that each child's subtree disk clears the node and spans at most the compactness factor
 * of the angle it may fill: its wedge share, interleaved also half the narrower neighbour share,
 * since interleaved children alternate between that circle and one the largest child diameter
 * further out. The component layouter then puts the components side by side. When acting on the
 * selection only, the nodes outside the subtrees of the nodes true under SELECTED_NODES_DPKEY keep
 * their places, and each such subtree keeps its new place relative to its parent. Tree edges
 * become straight lines and the other edges go to the non-tree edge routing stage. Chain
 * straightening and the labeling settings are recorded.
 */
package app.geometry;

import app.geom.Point;
import app.layout.ComponentLayouter;
import app.layout.LayoutGraph;
import app.layout.LayoutStrategy;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PropertyMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BalloonLayouter implements LayoutStrategy {
    /** Node to true for the root candidates of policy 3. */
    public static final Object SELECTED_ROOT_DPKEY = "BalloonLayouter.SELECTED_ROOT_DPKEY";
    /** Node to true for the nodes whose subtrees move when acting on the selection only. */
    public static final Object SELECTED_NODES_DPKEY = "BalloonLayouter.SELECTED_NODES_DPKEY";

    private byte rootNodePolicy;
    private int preferredChildWedge = 340;
    private int preferredRootWedge = 360;
    private int minimalEdgeLength = 40;
    private double compactnessFactor = 0.5;
    private boolean allowOverlaps;
    private boolean fromSketchMode;
    private byte interleavedMode;
    private boolean chainStraighteningMode;
    private boolean integratedEdgeLabeling;
    private boolean integratedNodeLabeling;
    private byte nodeLabelingPolicy;
    private boolean keepNodeLabelPositions;
    private boolean actOnSelectionOnly;
    private NonTreeEdgeRoutingStage nonTreeEdgeRoutingStage = new NonTreeEdgeRoutingStage();
    private final ComponentLayouter componentLayouter = new ComponentLayouter();

    public void setRootNodePolicy(byte policy) {
        this.rootNodePolicy = policy;
    }

    public int getPreferredChildWedge() {
        return preferredChildWedge;
    }

    public void setPreferredChildWedge(int wedge) {
        this.preferredChildWedge = wedge;
    }

    public int getPreferredRootWedge() {
        return preferredRootWedge;
    }

    public void setPreferredRootWedge(int wedge) {
        this.preferredRootWedge = wedge;
    }

    public int getMinimalEdgeLength() {
        return minimalEdgeLength;
    }

    public void setMinimalEdgeLength(int length) {
        this.minimalEdgeLength = length;
    }

    public double getCompactnessFactor() {
        return compactnessFactor;
    }

    public void setCompactnessFactor(double factor) {
        this.compactnessFactor = factor;
    }

    public boolean isAllowOverlaps() {
        return allowOverlaps;
    }

    public void setAllowOverlaps(boolean allowOverlaps) {
        this.allowOverlaps = allowOverlaps;
    }

    public boolean isFromSketchMode() {
        return fromSketchMode;
    }

    public void setFromSketchMode(boolean fromSketchMode) {
        this.fromSketchMode = fromSketchMode;
    }

    public byte getInterleavedMode() {
        return interleavedMode;
    }

    public void setInterleavedMode(byte mode) {
        this.interleavedMode = mode;
    }

    public boolean isChainStraighteningMode() {
        return chainStraighteningMode;
    }

    public void setChainStraighteningMode(boolean mode) {
        this.chainStraighteningMode = mode;
    }

    public void setIntegratedEdgeLabeling(boolean enabled) {
        this.integratedEdgeLabeling = enabled;
    }

    public void setIntegratedNodeLabeling(boolean enabled) {
        this.integratedNodeLabeling = enabled;
    }

    public void setNodeLabelingPolicy(byte policy) {
        this.nodeLabelingPolicy = policy;
    }

    public void setKeepNodeLabelPositions(boolean keep) {
        this.keepNodeLabelPositions = keep;
    }

    public void setActOnSelectionOnly(boolean selectionOnly) {
        this.actOnSelectionOnly = selectionOnly;
    }

    public void setNonTreeEdgeRoutingStage(NonTreeEdgeRoutingStage stage) {
        this.nonTreeEdgeRoutingStage = stage;
    }

    public ComponentLayouter getComponentLayouter() {
        return componentLayouter;
    }

    public boolean isApplicable(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        Set<Edge> treeEdges = new HashSet<>();
        Map<Node, Node> parents = new HashMap<>();
        Map<Node, Point> before = new HashMap<>();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            before.put(nc.node(), graph.getLocation(nc.node()));
        }
        List<Node> all = new ArrayList<>();
        for (List<Node> component : ComponentLayouter.components(graph)) {
            Node root = ComponentLayouter.centerOf(component, rootNodePolicy, graph.getProperty(SELECTED_ROOT_DPKEY));
            List<Node> order = ComponentLayouter.reach(root, null, parents);
            all.addAll(order);
            Map<Node, List<Node>> children = new HashMap<>();
            for (Node n : order) {
                children.put(n, new ArrayList<>());
                if (parents.get(n) != null) {
                    children.get(parents.get(n)).add(n);
                    treeEdges.add(n.getEdgeTo(parents.get(n)));
                }
            }
            for (int i = 0; fromSketchMode && i < order.size(); i++) {
                sortBySketch(graph, order.get(i), parents.get(order.get(i)), children.get(order.get(i)));
            }
            Map<Node, Double> radius = new HashMap<>(), distance = new HashMap<>();
            for (int i = order.size() - 1; i >= 0; i--) {
                measure(graph, order.get(i), order.get(i) == root, children.get(order.get(i)), radius, distance);
            }
            Map<Node, Double> angle = new HashMap<>();
            angle.put(root, 0.0);
            for (Node n : order) {
                place(graph, n, n == root, children.get(n), radius, distance.get(n), angle);
            }
        }
        componentLayouter.doLayout(graph);
        if (actOnSelectionOnly) {
            keepUnselected(graph, all, parents, before, graph.getProperty(SELECTED_NODES_DPKEY));
        }
        EdgeList nonTreeEdges = new EdgeList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            if (treeEdges.contains(ec.edge())) {
                NonTreeEdgeRoutingStage.straighten(graph, ec.edge());
            } else {
                nonTreeEdges.add(ec.edge());
            }
        }
        nonTreeEdgeRoutingStage.route(graph, nonTreeEdges, parents);
    }

    /** Orders kids by the angle of their current centres around n, from the direction of n's parent (root: from the left). */
    private static void sortBySketch(LayoutGraph graph, Node n, Node parent, List<Node> kids) {
        Point centre = graph.pointOf(n);
        double from = parent == null ? Math.PI : angle(centre, graph.pointOf(parent));
        final Map<Node, Double> turn = new HashMap<>();
        for (Node c : kids) {
            double a = angle(centre, graph.pointOf(c)) - from;
            turn.put(c, a - 2 * Math.PI * Math.floor(a / (2 * Math.PI)));
        }
        kids.sort(new Comparator<Node>() {
            public int compare(Node a, Node b) {
                return Double.compare(turn.get(a), turn.get(b));
            }
        });
    }

    private static double angle(Point from, Point to) {
        return Math.atan2(to.getY() - from.getY(), to.getX() - from.getX());
    }

    /**
     * Puts the nodes outside the selected subtrees (order is breadth-first) back where they were,
     * and moves each selected subtree by what its kept parent moved back.
     */
    private static void keepUnselected(LayoutGraph graph, List<Node> order, Map<Node, Node> parents, Map<Node, Point> before, PropertyMap selected) {
        Map<Node, Point> shift = new HashMap<>();
        Set<Node> moving = new HashSet<>();
        for (Node n : order) {
            Node parent = parents.get(n);
            Point to = before.get(n);
            if (selected != null && selected.getBool(n) || moving.contains(parent)) {
                moving.add(n);
                Point by = parent == null ? new Point(0, 0) : shift.get(parent);
                to = new Point(graph.getX(n) + by.getX(), graph.getY(n) + by.getY());
            }
            shift.put(n, new Point(to.getX() - graph.getX(n), to.getY() - graph.getY(n)));
            graph.labelOf(n).setLocation(to.getX(), to.getY());
        }
    }

    private double wedge(boolean root) {
        return Math.toRadians(root ? preferredRootWedge : preferredChildWedge);
    }

    /** The wedge share of child c among children whose radii add up to sum. */
    private static double share(double wedge, double r, double sum, int count) {
        return sum > 0 ? wedge * r / sum : wedge / count;
    }

    /** The sum and the largest of the kids' subtree radii. */
    private static double[] sizes(List<Node> kids, Map<Node, Double> radius) {
        double[] sizes = new double[2];
        for (Node c : kids) {
            sizes[0] += radius.get(c);
            sizes[1] = Math.max(sizes[1], radius.get(c));
        }
        return sizes;
    }

    /** Sets the distance of n's children and the radius of the disk around n that its subtree fills. */
    private void measure(LayoutGraph graph, Node n, boolean root, List<Node> kids, Map<Node, Double> radius, Map<Node, Double> distance) {
        double half = Math.hypot(graph.getWidth(n), graph.getHeight(n)) / 2;
        double[] sizes = sizes(kids, radius);
        double sum = sizes[0], largest = sizes[1], length = minimalEdgeLength;
        int count = kids.size();
        double[] theta = new double[count];
        for (int i = 0; i < count; i++) {
            theta[i] = share(wedge(root), radius.get(kids.get(i)), sum, count);
        }
        // interleaved, a full circle with an even count puts the first and the last child on different circles
        boolean wrap = root && preferredRootWedge >= 360 && count % 2 == 0;
        for (int i = 0; i < count; i++) {
            double r = radius.get(kids.get(i)), angle = theta[i];
            if (interleavedMode == 1) {
                angle += Math.min(i > 0 ? theta[i - 1] : wrap ? theta[count - 1] : 0, i < count - 1 ? theta[i + 1] : wrap ? theta[0] : 0);
            }
            if (!allowOverlaps && r > 0) {
                length = Math.max(length, Math.max(half + r, r / Math.sin(Math.min(compactnessFactor * angle, Math.PI) / 2)));
            }
        }
        distance.put(n, kids.isEmpty() ? 0.0 : length);
        radius.put(n, kids.isEmpty() ? half : Math.max(half, length + (interleavedMode == 1 && count > 1 ? 3 : 1) * largest));
    }

    /** Puts n's children at their wedge middles, distance from n's centre (interleaved: every second one the largest child diameter further). */
    private void place(LayoutGraph graph, Node n, boolean root, List<Node> kids, Map<Node, Double> radius, double distance, Map<Node, Double> angle) {
        double[] sizes = sizes(kids, radius);
        double sum = sizes[0], largest = sizes[1];
        Point centre = graph.pointOf(n);
        double start = angle.get(n) - wedge(root) / 2;
        for (int i = 0; i < kids.size(); i++) {
            Node c = kids.get(i);
            double theta = share(wedge(root), radius.get(c), sum, kids.size());
            double middle = start + theta / 2, length = distance + (interleavedMode == 1 && i % 2 == 1 ? 2 * largest : 0);
            angle.put(c, middle);
            graph.labelOf(c).setLocation(centre.getX() + length * Math.cos(middle) - graph.getWidth(c) / 2,
                    centre.getY() + length * Math.sin(middle) - graph.getHeight(c) / 2);
            start += theta;
        }
    }
}

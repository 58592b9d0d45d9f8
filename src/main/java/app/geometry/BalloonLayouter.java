/*
 * Lays out each connected component as a balloon tree. The root, picked by the root node policy
 * (0 directed, 1 centre, 2 weighted centre, 3 the first node true under SELECTED_ROOT_DPKEY),
 * keeps its centre; a breadth-first search from it (edge directions ignored) gives the tree. Each
 * node's children sit on a circle around it, in wedges of the preferred wedge (the root's own
 * wedge for the root) that are shared out in proportion to the children's subtree radii; a
 * non-root node's wedge faces away from its parent. The circle is at least the minimal edge length
 * from the node and, unless overlaps are allowed, wide enough that each child's subtree disk fits
 * its wedge and clears the node. The component layouter then puts the components side by side;
 * tree edges become straight lines and the other edges go to the non-tree edge routing stage.
 * Compactness, sketch, interleaving, chain straightening and the labeling settings are recorded.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BalloonLayouter implements LayoutStrategy {
    /** Node to true for the root candidates of policy 3. */
    public static final Object SELECTED_ROOT_DPKEY = "BalloonLayouter.SELECTED_ROOT_DPKEY";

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
        for (List<Node> component : ComponentLayouter.components(graph)) {
            Node root = ComponentLayouter.centerOf(component, rootNodePolicy, graph.getProperty(SELECTED_ROOT_DPKEY));
            Map<Node, Node> parents = new HashMap<>();
            List<Node> order = ComponentLayouter.reach(root, null, parents);
            Map<Node, List<Node>> children = new HashMap<>();
            for (Node n : order) {
                children.put(n, new ArrayList<>());
                if (parents.get(n) != null) {
                    children.get(parents.get(n)).add(n);
                    treeEdges.add(n.getEdgeTo(parents.get(n)));
                }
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
        EdgeList nonTreeEdges = new EdgeList();
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            if (treeEdges.contains(ec.edge())) {
                NonTreeEdgeRoutingStage.straighten(graph, ec.edge());
            } else {
                nonTreeEdges.add(ec.edge());
            }
        }
        nonTreeEdgeRoutingStage.route(graph, nonTreeEdges);
    }

    private double wedge(boolean root) {
        return Math.toRadians(root ? preferredRootWedge : preferredChildWedge);
    }

    /** The wedge share of child c among children whose radii add up to sum. */
    private static double share(double wedge, double r, double sum, int count) {
        return sum > 0 ? wedge * r / sum : wedge / count;
    }

    /** Sets the distance of n's children and the radius of the disk around n that its subtree fills. */
    private void measure(LayoutGraph graph, Node n, boolean root, List<Node> kids, Map<Node, Double> radius, Map<Node, Double> distance) {
        double half = Math.hypot(graph.getWidth(n), graph.getHeight(n)) / 2;
        double sum = 0, largest = 0, length = minimalEdgeLength;
        for (Node c : kids) {
            sum += radius.get(c);
            largest = Math.max(largest, radius.get(c));
        }
        for (Node c : kids) {
            double r = radius.get(c);
            if (!allowOverlaps && r > 0) {
                double theta = share(wedge(root), r, sum, kids.size());
                length = Math.max(length, Math.max(half + r, r / Math.sin(Math.min(theta, Math.PI) / 2)));
            }
        }
        distance.put(n, kids.isEmpty() ? 0.0 : length);
        radius.put(n, kids.isEmpty() ? half : Math.max(half, length + largest));
    }

    /** Puts n's children at their wedge middles, distance from n's centre. */
    private void place(LayoutGraph graph, Node n, boolean root, List<Node> kids, Map<Node, Double> radius, double distance, Map<Node, Double> angle) {
        double sum = 0;
        for (Node c : kids) {
            sum += radius.get(c);
        }
        Point centre = graph.pointOf(n);
        double start = angle.get(n) - wedge(root) / 2;
        for (Node c : kids) {
            double theta = share(wedge(root), radius.get(c), sum, kids.size());
            double middle = start + theta / 2;
            angle.put(c, middle);
            graph.labelOf(c).setLocation(centre.getX() + distance * Math.cos(middle) - graph.getWidth(c) / 2,
                    centre.getY() + distance * Math.sin(middle) - graph.getHeight(c) / 2);
            start += theta;
        }
    }
}

/*
 * Lays out a tree top-down. doLayout takes each node's LayoutSpec from the SPEC_KEY map (the spec
 * given to setLayouter, a Placer by default) and records the node's port side. Then the subtrees
 * are placed bottom-up by the Layouter each spec creates: children side by side, SPACING apart,
 * each parent centred above its children. Before its Layouter runs, a node gets the bend and ports
 * of a PositionLayouter (positionerOf), so the ports a Placer's port mode fixes win; a node whose
 * edges a DelegatingPlacer groups gets them after, so the helper edge it created gets them too.
 * Last, the Layouters finish their pending work.
 * The flag says whether node outlines count: with it set, createLayoutWithFlag marks the node's
 * outlines as lying relative to the node (LABEL_INFO_KEY) so its subtree covers them.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.layout.PortSpec;
import app.lookup.GraphSide;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PropertyMap;
import app.util.Maps;
import app.util.TreeUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class GraphLayouter {
    /** Node to LayoutSpec. */
    public static final Object SPEC_KEY = "GraphLayouter.SPEC_KEY";
    /** Node to PortPlacement. */
    public static final Object PORT_PLACEMENT_KEY = "GraphLayouter.PORT_PLACEMENT_KEY";
    /** Node to true when its outlines lie relative to its centre. */
    static final Object LABEL_INFO_KEY = "GraphLayouter.LABEL_INFO_KEY";
    /** Node to true when DefaultNodeLayout must leave its edges in place. */
    static final Object SKIP_EDGES = "GraphLayouter.SKIP_EDGES";
    /** Node to true when selected (read by ChainPlacer). */
    static final Object SELECTION_KEY = "GraphLayouter.SELECTION_KEY";
    static final double SPACING = 20.0;

    protected LayoutGraph layoutGraph;
    private LayoutSpec layouter = new Placer();
    private boolean flag = true;
    private final PortSpec defaultSide = new PortSpec((byte) 4);
    private GraphSide sides;
    private GraphSide shapes;
    GraphSide comparators = Maps.createNodeMap();
    private PlacementContext context;
    private final List<Layouter> pending = new ArrayList<>();

    public void setLayouter(LayoutSpec spec) {
        this.layouter = spec;
    }

    public void doLayout(LayoutGraph graph) {
        layoutGraph = graph;
        if (graph.getProperty(SPEC_KEY) == null) {
            graph.setProperty(SPEC_KEY, graph.createNodeMap());
        }
        if (graph.getProperty(LABEL_INFO_KEY) == null) {
            graph.setProperty(LABEL_INFO_KEY, graph.createNodeMap());
        }
        sides = graph.createNodeMap();
        shapes = graph.createNodeMap();
        comparators = graph.createNodeMap();
        pending.clear();
        context = new PlacementContext(graph, graph.lookup(SELECTION_KEY), this);

        List<Node> order = new ArrayList<>();
        Node root = TreeUtil.findRoot(graph);
        if (root != null) {
            collect(root, order);
        }
        for (Node n : order) {
            specOf(n).placeNode(n, sides);
        }
        for (Node n : order) {
            boolean grouped = specOf(n) instanceof DelegatingPlacer;
            if (!grouped) {
                positionerOf(n).visit(graph, n);
            }
            createLayoutWithFlag(n);
            if (grouped) {
                positionerOf(n).visit(graph, n);
            }
        }
        for (int i = pending.size() - 1; i >= 0; i--) {
            pending.get(i).finishPending();
        }
        context.removeMarkedNodes();
    }

    /** Adds the nodes of the subtree of n to order, children first. */
    private void collect(Node n, List<Node> order) {
        for (NodeCursor nc = n.successors(); nc.ok(); nc.next()) {
            collect(nc.node(), order);
        }
        order.add(n);
    }

    private LayoutSpec specOf(Node n) {
        LayoutSpec spec = (LayoutSpec) layoutGraph.getProperty(SPEC_KEY).get(n);
        return spec != null ? spec : layouter;
    }

    /**
     * The bend start, alternating (justify) for an OrientedChildPlacer of the ALTERNATE orientation;
     * the ports center, alternating for an ALTERNATE PortPlacement under PORT_PLACEMENT_KEY.
     */
    private PositionLayouter positionerOf(Node n) {
        PropertyMap placements = layoutGraph.getProperty(PORT_PLACEMENT_KEY);
        boolean bend = specOf(n) instanceof OrientedChildPlacer && ((OrientedChildPlacer) specOf(n)).orientation == Orientation.ALTERNATE;
        boolean ports = placements != null && placements.get(n) != null && ((PortPlacement) placements.get(n)).orientation == Orientation.ALTERNATE;
        return new PositionLayouter(bend ? PositionLayouter.ALIGN_JUSTIFY : PositionLayouter.ALIGN_START,
                ports ? PositionLayouter.ALIGN_JUSTIFY : PositionLayouter.ALIGN_CENTER);
    }

    /** Places the subtree of node with the Layouter of its spec and returns it. */
    protected SubtreeLayout createLayout(Node node) {
        Comparator comparator = (Comparator) comparators.get(node);
        if (comparator != null) {
            node.sortOutEdges(comparator);
        }
        Layouter placer = specOf(node).createPlacer(this, layoutGraph, node);
        placer.layout(sides, shapes, comparators);
        pending.add(placer);
        return (SubtreeLayout) shapes.get(node);
    }

    protected SubtreeLayout createLayoutWithFlag(Node node) {
        SubtreeLayout layout = createLayout(node);
        if (flag) {
            ((IntPropertyMap) layoutGraph.getProperty(LABEL_INFO_KEY)).setBool(node, true);
            layout.update();
        }
        return layout;
    }

    protected void setFlag(boolean flag) {
        this.flag = flag;
    }

    boolean hasNodeOutlines() {
        return flag;
    }

    boolean hasPartitionOutlines() {
        return true;
    }

    double getSpacing() {
        return SPACING;
    }

    byte getOrientation() {
        return 0;
    }

    byte getStyle() {
        return 0;
    }

    /** Installs the comparator for the node's child edges; the layouter keeps one per node, whatever the side. */
    void set(Node node, Object side, Comparator comparator) {
        comparators.set(node, comparator);
    }

    /** The state of the last run, which tells the labeled nodes. */
    static PlacementContext labelState(GraphLayouter layouter) {
        return layouter.context;
    }

    static Object defaultSide(GraphLayouter layouter) {
        return layouter.defaultSide;
    }
}

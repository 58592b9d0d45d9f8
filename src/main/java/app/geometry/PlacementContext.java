/*
 * Holds the per-node layout state for one placement run in lazily created NodeInfo records. This
 * covers rank, size in layout units, primary and secondary stores, store arrays, per-position
 * indices and label maps, group, offset and label index. The constructor computes ranks and unit
 * sizes and fixes the grid bounds maxX and maxY from the graph extent; placers use these bounds as
 * scan limits. Placers read and write the state through the accessors, and removeMarkedNodes ends
 * the run by removing listed nodes and disposing the node map.
 */
package app.geometry;

import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.NodeList;
import app.lookup.PropertyMap;
import app.util.Maps;
import app.geom.Dimension2;
import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.util.TreeUtil;

import java.awt.Rectangle;
import java.util.Iterator;

class PlacementContext {
    private static final double unitScaleX = 1.0;
    private static final double unitScaleY = 1.0;
    private final LayoutGraph graph;
    private final Node rootNode;
    private final PropertyMap selection;
    private int maxX;
    private int maxY;
    private final IntPropertyMap nodeInfo;
    private PropertyMap labelInfo;
    private GraphLayouter placer;
    private boolean fixedFlag;
    /**
     * Entries that are removed from the graph in removeMarkedNodes().
     */
    NodeList removedNodes;

    /**
     * Set once computeBounds has finished.
     */
    boolean ready;
    /**
     * Smallest and largest label width or height over all nodes, used as the reference points for
     * unit conversion.
     */
    double minSize, maxSize;

    PlacementContext(LayoutGraph graph, PropertyMap selected, GraphLayouter layouter) {
        this.graph = graph;
        this.rootNode = TreeUtil.findRoot(graph);
        this.selection = selected;
        // The node map must exist before computeRanks and computeBounds run, since both write
        // through infoOf.
        nodeInfo = graph.createNodeMap();
        labelInfo = graph.lookup(GraphLayouter.LABEL_INFO_KEY);
        this.placer = layouter;
        removedNodes = new NodeList();
        computeRanks();
        computeBounds();
        setFixedFlag(false);
    }

    boolean isSelected(Node n) {
        return selection.getBool(n);
    }

    /**
     * Ranks come from TreeUtil into a temporary int map and are then copied into each node's info.
     */
    private void computeRanks() {
        final IntPropertyMap integerPropertyMap =
                Maps.intMap(new int[graph.nodeCount()]);
        TreeUtil.assignRanks(graph, integerPropertyMap);
            for (NodeCursor nc = graph.nodes(); nc.isValid(); nc.next()) {
                Node n = nc.node();
                infoOf(n).rank = integerPropertyMap.getInt(n);
            }
    }

    /**
     * Creates the record on first access, so every accessor works for any node, including dummies
     * created during layout.
     */
    private NodeInfo infoOf(Node node) {
        NodeInfo info = (NodeInfo)nodeInfo.get(node);
        if (info == null) {
            info = new NodeInfo();
            nodeInfo.set(node, info);
        }
        return info;
    }

    /**
     * Removes only the listed nodes the graph still finds, then disposes the node map. It must
     * therefore follow all other reads of per-node data.
     */
    public void removeMarkedNodes() {
        for (Iterator iterator = removedNodes.iterator(); iterator.hasNext();) {
            Object leafNode = iterator.next();
            if (graph.lookup(leafNode) != null)
                graph.removeEntry(
                        leafNode);
        }
        graph.disposeNodeMap(nodeInfo);
    }

    /**
     * On an empty graph, minSize stays Integer.MAX_VALUE and maxSize stays 0. Both grid bounds are
     * the scaled graph extent plus one.
     */
    private void computeBounds() {
        minSize = Integer.MAX_VALUE;
        maxSize = 0;
        NodeCursor nc = graph.nodes();
        while (nc.isValid()) {
            Node n = nc.node();
            NodeLabel nl = graph.getNodeLabel(n);
            minSize = Math.min(minSize, nl.getWidth());
            minSize = Math.min(minSize, nl.getHeight());
            maxSize = Math.max(maxSize, nl.getWidth());
            maxSize = Math.max(maxSize, nl.getHeight());
            nc.next();
        }
        nc = graph.nodes();
        while (nc.isValid()) {
            Node n = nc.node();
            Dimension2 nodeSize = graph.getNodeSize(n);
            infoOf(n).size = toUnits(nodeSize);
            nc.next();
        }

        maxX=(int)(unitScaleX*graph.getExtent())+1;
        maxY=(int)(unitScaleY*graph.getExtent())+1;

        ready = true;
    }

    Dimension2 toUnits(Rectangle size) {
        return toUnits(new Dimension2(size.getWidth(),
                                      size.getHeight()));
    }

    /**
     * m is zero in every case. Any size from minSize to maxSize, or below it, becomes one unit,
     * and larger sizes become ceil(size / maxSize). E.g. with minSize 10 and maxSize 40, widths 5
     * and 25 give 1, and 90 gives 3.
     */
    Dimension2 toUnits(Dimension2 dim) {
        double width = maxSize - minSize;
        double m = (width == 0) ? 0 : 0.0 / width;
        double units_d;
        if (dim.width < minSize) {
            units_d = unitScaleX;
        } else if (dim.width > maxSize) {
            units_d =
                    Math.ceil(unitScaleX * dim.width / maxSize);
        } else {
            units_d =
                    Math.ceil(unitScaleX + m * (dim.width - minSize));
        }
        double units_r;
        if (dim.height < minSize) {
            units_r = unitScaleY;
        } else if (dim.height > maxSize) {
            units_r =
                    Math.ceil(unitScaleY * dim.height / maxSize);
        } else {
            units_r =
                    Math.ceil(unitScaleY + m * (dim.height - minSize));
        }
        return new Dimension2(units_d, units_r);
    }

    /**
     * Maps units back to pixels: below one unit gives minSize, exactly one gives maxSize, and more
     * gives ceil(maxSize * units). E.g. 3 units with maxSize 40 give 120.
     */
    Dimension2 toPixels(Dimension2 dim) {
        double m = 0.0;
        double units_d = dim.width;
        if (units_d < (unitScaleX)) {
            units_d = minSize;
        } else if (units_d > (unitScaleX)) {
            units_d =
                    Math.ceil(maxSize * dim.width / unitScaleX);
        } else {
            units_d =
                    Math.ceil(maxSize - m * (unitScaleX - dim.width));
        }
        double units_r = dim.height;
        if (units_r < (unitScaleY)) {
            units_r = minSize;
        } else if (units_r > (unitScaleY)) {
            units_r =
                    Math.ceil(maxSize * dim.height / unitScaleY);
        } else {
            units_r =
                    Math.ceil(maxSize - m * (unitScaleY - dim.height));
        }
        return new Dimension2(units_d, units_r);
    }

    /**
     * Fills secondaryStores with each node's secondary store and primaryStores with its primary
     * store. Both arrays need at least nodes.length slots.
     */
    void collectStores(Node[] nodes,
                       IntStore[] secondaryStores,
                       IntStore[] primaryStores) {
        for (int i = 0; i < nodes.length; i++) {
            NodeInfo info = infoOf(nodes[i]);
            primaryStores[i] = info.primaryStore;
            secondaryStores[i] = info.secondaryStore;
        }
    }

    /**
     * Reads slot when one is given, otherwise the node's primary store. Integer.MAX_VALUE becomes
     * maxX + 1, just past the bound, so callers' less-than-bound checks reject it.
     */
    int primaryValueAt(Node node, int pos, IntStore slot) {
        if (slot != null) {
            return slot.get(pos) != Integer.MAX_VALUE ? slot.get(pos)
                                              : (maxX + 1);
        }
        IntStore intStore = primaryStoreOf(node);
        return intStore.get(pos) != Integer.MAX_VALUE ? intStore.get(
                pos) : (maxX + 1);
    }

    /**
     * Same as primaryValueAt, but on the secondary side, with maxY + 1 for unset entries.
     */
    int secondaryValueAt(Node node, int pos, IntStore slot) {
        if (slot != null) {
            return slot.get(pos) != Integer.MAX_VALUE ? slot.get(pos)
                                              : (maxY + 1);
        }
        IntStore intStore = secondaryStoreOf(node);
        return intStore.get(pos) != Integer.MAX_VALUE ? intStore.get(
                pos) : (maxY + 1);
    }


    int getMaxX() {
        return maxX;
    }

    int getMaxY() {
        return maxY;
    }

    IntStore primaryStoreOf(Node n) {
        return infoOf(n).primaryStore;
    }

    void setPrimaryStore(Node n, IntStore store) {
        infoOf(n).primaryStore = store;
    }

    IntStore secondaryStoreOf(Node n) {
        return infoOf(n).secondaryStore;
    }

    void setSecondaryStore(Node n, IntStore store) {
        infoOf(n).secondaryStore = store;
    }

    IntStore[] storeArrayOf(Node n) {
        return infoOf(n).storeArray;
    }

    void setStoreArray(Node n, IntStore[] stores) {
        infoOf(n).storeArray = stores;
    }

    Dimension2 sizeOf(Node n) {
        return infoOf(n).size;
    }

    Node getRootNode() {
        return rootNode;
    }

    LayoutGraph getGraph() {
        return graph;
    }

    /**
     * The index arrays are created on first write with maxX entries, so positions must lie in 0 to
     * maxX - 1.
     */
    void setLeftIndex(final int index, final int position, final Node n) {
        NodeInfo info = infoOf(n);
        if (info.leftIndices == null) {
            info.leftIndices = new int[maxX];
        }
        info.leftIndices[position] = index;
    }

    int getLeftIndex(int position, Node n) {
        return infoOf(n).leftIndices[position];
    }

    void setRightIndex(final int index, final int position, Node n) {
        NodeInfo info = infoOf(n);
        if (info.rightIndices == null) {
            info.rightIndices = new int[maxX];
        }
        info.rightIndices[position] = index;
    }

    /**
     * Uses the same lazy allocation with maxX slots. Placers read these maps back by position when
     * a node's group is 3.
     */
    void setPropertyMap(final int position,
                        final IntPropertyMap labelMap, Node n) {
        NodeInfo info = infoOf(n);
        if (info.propertyMaps == null) {
            info.propertyMaps = new IntPropertyMap[maxX];
        }
        info.propertyMaps[position] = labelMap;
    }

    IntPropertyMap getPropertyMap(int position, Node n) {
        return infoOf(n).propertyMaps[position];
    }

    int getRightIndex(int position, Node n) {
        return infoOf(n).rightIndices[position];
    }

    GraphLayouter getPlacer() {
        return placer;
    }

    PropertyMap getLabelInfo() {
        return labelInfo;
    }

    /**
     * Returns the first entry that is not Integer.MAX_VALUE, or 0 when none exists.
     */
    int firstFiniteSecondary(final Node node) {
        final IntStore intStore = secondaryStoreOf(node);
        for (int i = 0; i < intStore.size(); i++) {
            if (intStore.get(i) != Integer.MAX_VALUE) {
                return intStore.get(i);
            }
        }
        return 0;
    }

    int firstFinitePrimary(final Node node) {
        final IntStore intStore = primaryStoreOf(node);
        for (int i = 0; i < intStore.size(); i++) {
            if (intStore.get(i) != Integer.MAX_VALUE) {
                return intStore.get(i);
            }
        }
        return 0;
    }

    void setGroup(Node node, int group) {
        infoOf(node).group = group;
    }

    int getGroup(Node node) {
        return infoOf(node).group;
    }

    void setOffset(Node node, Dimension2 offset) {
        infoOf(node).offset = offset;
    }

    Dimension2 getOffset(Node node) {
        return infoOf(node).offset;

    }

    /**
     * Maps the rank onto the grid by maxX / extent and rounds up; e.g. rank 4, maxX 51 and extent
     * 50 give ceil(4.08) = 5.
     */
    int scaledRank(Node node) {
        return (int)Math.ceil(infoOf(node).rank * (maxX /
                               graph.getExtent()));
    }

    /**
     * Starts false in the constructor; ColumnPlacer sets it after its scan.
     */
    void setFixedFlag(boolean b) {
        fixedFlag = b;
    }

    void setLabelIndex(Node key, int value) {
        infoOf(key).labelIndex = value;
    }

    int getLabelIndex(Node node) {
        return infoOf(node).labelIndex;
    }

    boolean isFixedFlag() {
        return fixedFlag;
    }

    boolean isLabeled(Node n) {
        return labelInfo.getBool(n);
    }

    /** The node to Comparator map of the layouter's run. */
    PropertyMap comparatorMap() {
        return placer.comparators;
    }

    /** The layouter, which installs a comparator per node. */
    GraphLayouter sideMap() {
        return placer;
    }

    /** The bound of the indices into the node's stores: the grid width. */
    int maxSizeOf(Node n) {
        return maxX;
    }
}

/*
 * Places a node whose successors mix selected and unselected nodes. First, every edge to an
 * unselected successor is moved behind one temporary dummy node, so the unselected part acts as a
 * single child. layout() then scans candidate positions against the dummy's first successor and
 * the selected successors, and passes each feasible range to distributeRange. Finally,
 * relocateChain restores the edges and deletes the dummy. The fields carry the node, selection,
 * dummy and context between these steps, so they must run in this order within one layout call.
 */
package app.geometry;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PropertyMap;
import app.geom.Dimension2;
import app.layout.NodeLabel;

/**
 * A node layout strategy that handles selected nodes.
 */
class ChainPlacer extends BaseLayoutStrategy {
    private PropertyMap selection;
    private Node currentNode;
    /**
     * Dummy node created by prepareHead. It stays in the graph only until relocateChain removes
     * it, and every boundary helper reads its first successor.
     */
    private Node chainHead;
    private PlacementContext layoutContext;
    /**
     * Moves the edges from currentNode to each unselected successor so they start at a new 1x1
     * dummy, then links currentNode to that dummy. Returns false with the graph untouched only
     * when no selection map is set. Otherwise it returns true, even if no successor is unselected,
     * and the dummy then has no successors.
     */
    private boolean prepareHead(NodeCursor nc) {
        final EdgeList realized = new EdgeList();
        if (selection == null) {
            return false;
        }
        while (nc.isValid()) {
            Node neighbor = nc.node();
            if (!selection.getBool(neighbor)) {
                realized.add(neighbor.edgeFrom(currentNode));
            }
            nc.next();
        }
        // reroute the edges to unselected neighbours through a new dummy node
        Edge[] edges = realized.toEdgeArray();
        chainHead = layoutContext.getGraph().createNode();
        NodeLabel nl = layoutContext.getGraph().labelOf(chainHead);
        nl.setSize(1,1);
        nl.setLocation(0,0);
        for (int i = 0; i < edges.length; i++) {
            layoutContext.getGraph().changeEdge(edges[i],
                                                       chainHead,
                                                       edges[i].target()
            );
        }
        layoutContext.getGraph().createEdge(currentNode, chainHead);
        return true;
    }

    public void layout(Node root,
                       IntStore primaryStore, IntStore secondaryStore,
                       IntStore[] slotStores, PlacementContext layoutContext) {
        this.layoutContext = layoutContext;
        currentNode = root;
        // The selection is read from the graph here, which replaces any map given through
        // setSelection.
        selection = layoutContext.getGraph().lookup(GraphLayouter.SELECTION_KEY);
        if (prepareHead(root.successors())) {
            // After rerouting, the successors are the selected ones plus the dummy, so outDegree
            // sizes the array exactly.
            Node[] neighbors = new Node[root.outDegree()];
            int index = 0;
            NodeCursor nc = root.successors();
            while (nc.isValid()) {
                neighbors[index++] = nc.node();
                nc.next();
            }

            tryPositions(neighbors, primaryStore, secondaryStore, slotStores);
            relocateChain();
        }
    }

    private void tryPositions(Node[] neighbors,
                              IntStore primaryStore, IntStore secondaryStore, IntStore[] slotStores) {
        int minBoundary = minBoundary();

        Dimension2 nodeSize = layoutContext.sizeOf(currentNode);

        for (int pos = minBoundary; pos < layoutContext.getMaxX(); pos++) {
            int r_min = minOffsetOf(pos);

            if (r_min > layoutContext.getMaxY()) {
                continue;
            }

            // A zero offset is replaced by the node height. Each selected successor then adds its
            // secondary value at pos, so r_min accumulates; e.g. height 2 with successor values 1
            // and 4 gives 3, then 7. currentMin rises to that successor's primary value at r_min
            // plus the node width, but only while r_min stays below maxX.
            if (r_min == 0) r_min = (int)nodeSize.getHeight();
            int currentMin = boundaryAt(r_min);
            if (currentMin >= layoutContext.getMaxY()) {
                continue;
            }
            for (int j = 0; j < neighbors.length; j++) {
                Node neighbor = neighbors[j];
                if (neighbor != chainHead) {
                    IntStore neighborStore = layoutContext.primaryStoreOf(neighbor);
                    r_min += layoutContext.secondaryValueAt(neighbor, pos, null);
                    if (r_min < layoutContext.getMaxX()) {
                        currentMin = (int)Math.max(currentMin, neighborStore.get(r_min) + nodeSize.getWidth());
                    }
                }
            }

            if (r_min < layoutContext.getMaxX() &&
                       currentMin < layoutContext.getMaxY())
            {
                distributeRange(r_min,
                                currentMin,
                                secondaryStore,
                                primaryStore, slotStores);
            }
        }
    }

    /**
     * Returns the minimum over the dummy's first successor's primary store. It returns 0 when the
     * dummy has no successor, and Integer.MAX_VALUE when that store is empty, in which case the
     * position loop runs zero times.
     */
    private int minBoundary() {
        int minBoundary = 0;
        if (chainHead.successors().isValid()) {
            Node boundaryNeighbor = chainHead.successors().node();
            IntStore intStore = layoutContext.primaryStoreOf(boundaryNeighbor);
            minBoundary = Integer.MAX_VALUE;
            for (int i = 0; i < intStore.size(); i++) {
                minBoundary =
                                      Math.min(minBoundary,
                                               intStore.get(i));
            }
        }
        return minBoundary;
    }

    /**
     * Reads the dummy successor's secondary value at pos. An unset entry (Integer.MAX_VALUE)
     * becomes maxY, and a dummy without a successor gives 0.
     */
    private int minOffsetOf(int pos) {
        int minimum = 0;
        if (chainHead.successors().isValid()) {
            Node boundaryNeighbor = chainHead.successors().node();
            IntStore intStore =
                    layoutContext.secondaryStoreOf(boundaryNeighbor);
            minimum = intStore.get(pos);
        }
        if (minimum == Integer.MAX_VALUE) {
            return layoutContext.getMaxY();
        }
        return minimum;
    }

    private int boundaryAt(int pos) {
        int minBoundary = 0;
        if (chainHead.successors().isValid()) {
            Node boundaryNeighbor = chainHead.successors().node();
            IntStore intStore = layoutContext.primaryStoreOf(boundaryNeighbor);
            minBoundary = intStore.get(pos);
        }
        return minBoundary;
    }

    /**
     * Moves every out-edge of the dummy back to start at currentNode, then deletes the linking
     * edge and the dummy. This leaves the successors as they were before prepareHead.
     */
    private void relocateChain() {
        if (chainHead == null) {
            return;
        }
        EdgeCursor ec = chainHead.outEdges();
        while (ec.isValid()) {
            Edge realized = ec.edge();
            layoutContext.getGraph().changeEdge(realized,
                                                       currentNode,
                                                       realized.target()
            );
            ec.next();
        }
        Edge inserted = currentNode.edgeTo(chainHead);
        layoutContext.getGraph().removeEdge(inserted);
        layoutContext.getGraph().removeNode(chainHead);
    }

    /**
     * Resolves the placement in three lookups: size's width indexes the secondary store to give
     * s, s indexes the primary store to give p, and p indexes the inherited primaryIndex entry of
     * the store array to give the group. The offset is stored as (p, s).
     */
    public void applyResult(Node node, Dimension2 size, PlacementContext context) {
        IntStore secondaryStore = context.secondaryStoreOf(node);
        IntStore primaryStore = context.primaryStoreOf(node);
        int s = secondaryStore.get((int)size.getWidth());
        int p = primaryStore.get(s);
        int group = context.storeArrayOf(node)[primaryIndex].get(p);
        context.setGroup(node, group);
        context.setOffset(node, new Dimension2(p, s));

        // For group 3, each successor also gets the label index recorded in the property map at
        // position p.
        if (group == 3) {
            IntPropertyMap labelMap = context.getPropertyMap(p, node);
            NodeCursor successors = node.successors();
            while (successors.isValid()) {
                Node successor = successors.node();
                context.setLabelIndex(successor,
                                  labelMap.getInt(successor));
                successors.next();
            }
        }
    }

    public int getKind() {
        return 4;
    }

    /**
     * layout() overwrites both this and the selection, so these setters only matter for calls made
     * outside it.
     */
    public void setCurrentNode(Node currentNode) {
        this.currentNode = currentNode;
    }

    public void setSelection(PropertyMap selection) {
        this.selection = selection;
    }
}

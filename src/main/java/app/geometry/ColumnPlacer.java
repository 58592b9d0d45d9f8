/*
 * Places a node relative to its first successor only. It scans positions derived from that
 * successor's primary store, pairs each with the successor's secondary offset, and passes ranges
 * that fit inside the context bounds to distributeRange. After the scan, layout marks the context
 * as fixed. applyResult later turns a chosen width into a group and offset for the target node.
 */
package app.geometry;

import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.geom.Dimension2;

class ColumnPlacer extends BaseLayoutStrategy {
    private Node node;
    private PlacementContext context;
    public void layout(Node node,
                       IntStore primaryStore,
                       IntStore secondaryStore,
                       IntStore[] slotStores,
                       PlacementContext context) {
        this.node = node;
        this.context = context;

        // The node needs at least one successor, since only index 0 of the collected stores is
        // read.
        tryPositions(new NodeArray(node.successors()).toNodeArray(), primaryStore, secondaryStore, slotStores);
        context.setFixedFlag(true);
    }

    private void tryPositions(
            Node[] nodes,
            IntStore primaryStore, IntStore secondaryStore, IntStore[] slotStores) {
        IntStore[] primaryStores = new IntStore[nodes.length];
        IntStore[] secondaryStores = new IntStore[nodes.length];

        IntStore neighborStore;
        context.collectStores(nodes, secondaryStores, primaryStores);

        Dimension2 dim = context.sizeOf(node);
        int l_min = (int)dim.getWidth();
        int r_min = (int)dim.getHeight();
        neighborStore = primaryStores[0];
        IntStore neighborSecondary = secondaryStores[0];
        // The scan runs from the larger of the node width and the last primary entry, up to and
        // including the larger of the width and the first finite entry. E.g. width 2, last entry 3
        // and first finite entry 5 check positions 3, 4 and 5.
        int l_start = Math.max(l_min, neighborStore.get(neighborStore.size() - 1));
        int left_end = Math.max(l_min, firstFinite(neighborStore)) + 1;
        for (int pos = l_start;
             pos < left_end;
             pos++) {
            int currentMin = l_min;
            int offset = context.secondaryValueAt(nodes[0],
                                                   pos,
                                                   neighborSecondary);
            int r_pos = r_min + offset;
            if (r_pos < context.getMaxY()) {
                currentMin = Math.max(currentMin, neighborStore.get(r_pos));
            }
            // A position qualifies only when the required left edge currentMin does not exceed it.
            if (r_pos < context.getMaxY() &&
                currentMin < context.getMaxX() &&
                currentMin <= pos)
            {
                distributeRange(r_pos,
                                currentMin,
                                secondaryStore,
                                primaryStore,
                                slotStores);
            }
        }
    }

    /**
     * Returns the first entry that is not Integer.MAX_VALUE, floored at 0, or 0 when there is
     * none.
     */
    private static int firstFinite(final IntStore store) {
        int max = 0;
        for (int i = 0; i < store.size(); i++) {
            if (store.get(i) != Integer.MAX_VALUE) {
                return Math.max(max, store.get(i));
            }
        }
        return max;
    }

    public void applyResult(Node target, Dimension2 size, PlacementContext context) {
        IntStore[] slotStores = context.storeArrayOf(target);
        IntStore secondaryStore = context.secondaryStoreOf(target);
        Dimension2 upper = context.sizeOf(target.predecessors().node());
        // The width is raised to at least that of the first predecessor, so the target needs a
        // predecessor.
        int l_target = (int)Math.max(size.getWidth(),
                                     upper.getWidth());
        int group = slotStores[primaryIndex].get(l_target);
        if (group == 3) {
            IntPropertyMap labelMap = context.getPropertyMap(l_target, target);
            NodeCursor successors = target.successors();
            while (successors.isValid()) {
                Node successor = successors.node();
                context.setLabelIndex(successor,
                        labelMap.getInt(successor));
                successors.next();
            }
        }
        context.setGroup(target,
                group);
        int r_target = secondaryStore.get(l_target);
        context.setOffset(target, new Dimension2(l_target, r_target));
    }

    public int getKind() {
        return 5;
    }
}

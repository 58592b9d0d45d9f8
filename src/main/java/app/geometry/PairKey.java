/*
 * Value key that combines an arbitrary object with two node sequences, one sorted by
 * NodeComparator and one by NodeYComparator. equals and hashCode use all three parts, so two keys
 * are equal only when their key objects and both sorted arrays match.
 */
package app.geometry;

import app.lookup.NodeArray;
import app.lookup.NodeCursor;

class PairKey {
    private NodeArray xOrder;
    private NodeArray yOrder;
    private Object key;

    PairKey(NodeCursor xNodes, NodeCursor yNodes, Object key) {
        this.key = key;
        xOrder = new NodeArray(xNodes);
        xOrder.sort(new NodeComparator(this));
        yOrder = new NodeArray(yNodes);
        yOrder.sort(new NodeYComparator(this));
    }


    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final PairKey pairKey = (PairKey)o;

        // A null key equals only another null key.
        if (key != null ? !key.equals(pairKey.key) : pairKey.key != null) {
            return false;
        }
        if (!xOrder.equals(pairKey.xOrder)) return false;
        if (!yOrder.equals(pairKey.yOrder)) return false;

        return true;
    }

    public int hashCode() {
        int result = xOrder.hashCode();
        result = 31 * result + yOrder.hashCode();
        result = 31 * result + (key != null ? key.hashCode() : 0);
        return result;
    }
}

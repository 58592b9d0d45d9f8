/*
 * Orders edges by the int stored for their target node, largest first. Targets holding 5 and 2
 * give 2 - 5 = -3, so the edge to the node holding 5 sorts first.
 */
package app.layout;

import app.lookup.Edge;
import app.lookup.IntPropertyMap;

import java.util.Comparator;

class SubTreeSizeComparator implements Comparator {

    private final IntPropertyMap subTreesizeMap;

    SubTreeSizeComparator(IntPropertyMap subTreesizeMap) {
        this.subTreesizeMap = subTreesizeMap;
    }

    public int compare(Object o1, Object o2) {
        Edge lhs = (Edge) o1;
        Edge rhs = (Edge) o2;

        int lhsSize = subTreesizeMap.getInt(lhs.target());
        int rhsSize = subTreesizeMap.getInt(rhs.target());

        // order in descending order
        return rhsSize - lhsSize;
    }
    
}

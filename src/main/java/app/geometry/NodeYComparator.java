/*
 * Orders nodes by the ascending y of their boxes, ties by ascending index().
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.lookup.Node;
import app.util.Doubles;

import java.util.Comparator;

class NodeYComparator implements Comparator {
    private final PairKey key;

    NodeYComparator(PairKey key) {
        this.key = key;
    }

    public int compare(Object o1, Object o2) {
        Node n1 = (Node) o1;
        Node n2 = (Node) o2;
        LayoutGraph graph = (LayoutGraph) n1.getGraph();
        int byY = Doubles.compare(graph.labelOf(n1).getY(), graph.labelOf(n2).getY());
        return byY != 0 ? byY : Doubles.compare(n1.index(), n2.index());
    }
}

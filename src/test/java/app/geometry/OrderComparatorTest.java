/*
 * Checks the comparators that order edges by source weight and by source value, and two node
 * comparators. It also checks that a pair key depends on its nodes and its name, but not on the
 * order of the nodes.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.GraphSide;
import app.lookup.Node;
import app.lookup.NodeArray;
import org.junit.Test;

import static org.junit.Assert.*;

public class OrderComparatorTest {
    @Test
    public void edgesCompareBySourceWeightPriorityAndRank() {
        LayoutGraph g = new LayoutGraph();
        Node[] n = {g.createNode(), g.createNode(), g.createNode(), g.createNode()};
        double[] weights = {0.5, 0.2, 0.304, 0.3};
        for (int i = 0; i < n.length; i++) {
            g.setWeight(n[i], weights[i]);
        }
        Edge e0 = g.connect(n[0], n[1]), e1 = g.connect(n[1], n[0]), e2 = g.connect(n[2], n[0]), e3 = g.connect(n[3], n[0]);
        WeightComparator weight = new WeightComparator();
        assertEquals(-30, weight.compare(e0, e1));
        // The source weights 0.304 and 0.3 differ by 0.004, yet they compare as 0.
        assertEquals(0, weight.compare(e2, e3));

        GraphSide values = g.createNodeMap();
        values.set(n[0], new ValueLayoutData.Value(1, 0));
        values.set(n[1], new ValueLayoutData.Value(2, 5));
        values.set(n[2], new ValueLayoutData.Value(2, 3));
        ValueComparator value = new ValueComparator(new ValueLayoutData(values));
        assertEquals(-1, value.compare(e0, e1));
        assertEquals(1, value.compare(e1, e0));
        // n[1] and n[2] share the first value 2, so their second values 5 and 3 decide, and e1
        // sorts after e2.
        assertTrue(value.compare(e1, e2) > 0);
    }

    @Test
    public void pairKeysOfTheSameNodesAreEqual() {
        LayoutGraph g = new LayoutGraph();
        Node a = g.createNode(), b = g.createNode(), c = g.createNode();
        g.labelOf(a).setLocation(0, 9);
        assertTrue(new NodeComparator(null).compare(c, a) > 0);
        assertTrue(new NodeYComparator(null).compare(a, b) > 0);
        PairKey one = new PairKey(new NodeArray(g.nodes()).nodes(), g.nodes(), "k");
        NodeArray reversed = new NodeArray(c);
        reversed.append(b);
        reversed.append(a);
        // two holds the same three nodes as one in reverse order, so the key is expected to ignore
        // the order.
        PairKey two = new PairKey(reversed.nodes(), reversed.nodes(), "k");
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
        assertNotEquals(one, new PairKey(reversed.nodes(), reversed.nodes(), "other"));
    }
}

/*
 * Checks one runFlip call on five parallel edges from n1 to n2, where e0 to e2 form one chain, e3
 * forms a second chain and e4 belongs to no chain, by reading the pair data the call copies into
 * the done map.
 */
package app.layout;

import static org.junit.Assert.*;

import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.lookup.Node;
import app.util.Maps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** One flip merge step merges the chains' first edges and the free edges only. */
public class FlipTransformerTest {

    @Test
    public void mergesWithAllButEachChainsFirstEdgeHidden() {
        LayoutGraph graph = new LayoutGraph();
        Node n1 = graph.createNode();
        Node n2 = graph.createNode();
        EdgeMap pairData = Maps.createEdgeMap();
        List<Edge> e = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            e.add(graph.createEdge(n1, n2));
            pairData.set(e.get(i), "pair" + i);
        }
        Chain abc = new Chain(e.get(0), 4);
        abc.addEdge(e.get(1));
        abc.addEdge(e.get(2));
        ArrayList chains = new ArrayList(List.of(abc, new Chain(e.get(3), 7)));
        EdgeMap done = Maps.createEdgeMap();

        // Each chain's first edge (e0, e3) plus the free e4 counts toward the return value of 3,
        // and only those three get their pair data copied into done.
        int merged = new FlipTransformer().runFlip(graph, n1, n2, pairData, done, 3, chains,
                new ArrayList(), null, null);

        assertEquals(3, merged);
        assertEquals("pair0 null null pair3 pair4",
                done.get(e.get(0)) + " " + done.get(e.get(1)) + " " + done.get(e.get(2)) + " "
                        + done.get(e.get(3)) + " " + done.get(e.get(4)));
        // The merge step leaves the graph's edge count and n1's out-degree at five.
        assertEquals(5, graph.edgeCount());
        assertEquals(5, n1.outDegree());
    }
}

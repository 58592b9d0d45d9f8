/*
 * Checks EdgeSplit.split on node n, one side at a time. Each test edge points into n and gets a
 * side and a label in edge maps. The Context bundles these with the in-context flag of nodes and
 * with the partner and counterpart maps that the second test fills.
 */
package app.layout;

import static app.layout.ortho.model.Side.*;
import static org.junit.Assert.*;

import app.layout.ortho.model.Context;
import app.layout.ortho.model.Side;
import app.layout.routing.NodeSet;
import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.util.Maps;

import java.util.List;

import org.junit.Test;

/** The edges on one side of a node split into direct, reversed and one pivot. */
public class EdgeSplitTest {
    private final LayoutGraph graph = new LayoutGraph();
    private final Node n = graph.createNode();
    private final EdgeMap sides = Maps.createEdgeMap();
    private final EdgeMap labels = Maps.createEdgeMap();
    private final EdgeMap partners = Maps.createEdgeMap();
    private final EdgeMap counterparts = Maps.createEdgeMap();
    private final IntPropertyMap inContext = Maps.createIntMap();
    private final Context context = new Context(new NodeSet(partners, counterparts), inContext,
            sides, labels);

    /**
     * Every test edge ends at n, so split finds it among n's edges; its side and label decide its
     * group.
     */
    private Edge edge(Node source, Side side, String label) {
        Edge e = graph.createEdge(source, n);
        sides.set(e, side);
        labels.set(e, label);
        return e;
    }

    @Test
    public void outsideEdgesSplitByTheirLabelLetters() {
        // On NORTH, "NS" goes to direct, "NE" to reversed, and the one-letter "W" becomes the
        // pivot; the EAST edge is left out.
        Edge ns = edge(graph.createNode(), NORTH, "NS");
        Edge ne = edge(graph.createNode(), NORTH, "NE");
        Edge w = edge(graph.createNode(), NORTH, "W");
        edge(graph.createNode(), EAST, "E");
        EdgeSplit split = EdgeSplit.split(n, NORTH, context);
        assertEquals(List.of(ns), List.of(split.directEdges.toEdgeArray()));
        assertEquals(List.of(ne), List.of(split.reversedEdges.toEdgeArray()));
        assertSame(w, split.pivot);

        // A second one-letter label on the same side would make two pivots, which split rejects
        // with IllegalStateException.
        edge(graph.createNode(), NORTH, "S");
        try {
            EdgeSplit.split(n, NORTH, context);
            fail("a second pivot");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void contextEdgesSplitByTheSideOfTheirPartnersCounterpart() {
        Node s = graph.createNode();
        // With s in context, split follows e's partner edge from n to s, then that partner's
        // counterpart into s, and decides by the counterpart's side: EAST puts e among the direct
        // edges and NORTH among the reversed.
        inContext.setBool(s, true);
        Edge e = edge(s, WEST, "W");
        Edge partner = graph.createEdge(n, s);
        Edge counterpart = graph.createEdge(graph.createNode(), s);
        sides.set(partner, SOUTH);
        partners.set(e, partner);
        counterparts.set(partner, counterpart);
        sides.set(counterpart, EAST);
        assertSame(e, EdgeSplit.split(n, WEST, context).directEdges.toEdgeArray()[0]);
        sides.set(counterpart, NORTH);
        assertSame(e, EdgeSplit.split(n, WEST, context).reversedEdges.toEdgeArray()[0]);

        // A context edge with a two-letter label is rejected.
        labels.set(e, "WE");
        try {
            EdgeSplit.split(n, WEST, context);
            fail("a context edge needs a one-letter label");
        } catch (IllegalStateException expected) {
        }
    }
}

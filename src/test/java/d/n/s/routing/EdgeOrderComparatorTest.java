/*
 * Sorts five edges with EdgeOrderComparator and checks the result. Each edge gets its own nodes,
 * its length is set through the target's x, and a LayoutSpec with source and target step lists is
 * stored in specs, which RoutingData passes on to the comparator.
 */
package d.n.s.routing;

import static org.junit.Assert.assertEquals;

import app.layout.LayoutGraph;
import app.layout.RouteStep;
import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.lookup.Node;
import app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class EdgeOrderComparatorTest {
    private final LayoutGraph g = new LayoutGraph();
    private final EdgeMap specs = Maps.createEdgeMap();

    private Edge edge(double length, List src, List trg) {
        Node s = g.createNode();
        Node t = g.createNode();
        // Only the target is moved, so the edge spans the given length along the x axis.
        g.labelOf(t).setLocation(length, 0);
        Edge e = g.createEdge(s, t);
        specs.set(e, new LayoutSpec(src, trg));
        return e;
    }

    @Test
    public void ordersByLengthClassThenScoreThenLength() {
        // fixed has two steps both marked true; movable mixes true and false; lowest holds a
        // single step with 255.
        List fixed = Arrays.asList(new RouteStep(1, true), new RouteStep(2, true));
        List movable = Arrays.asList(new RouteStep(1, true), new RouteStep(1, false));
        List lowest = Arrays.asList(new RouteStep(255, true));
        Edge e60 = edge(60, fixed, fixed);
        Edge e50 = edge(50, movable, movable);
        // This edge and the next two cover an empty list, a null source list and a null target
        // list.
        Edge e500 = edge(500, lowest, Collections.emptyList());
        Edge e1500 = edge(1500, null, fixed);
        Edge e40 = edge(40, movable, null);
        List edges = new ArrayList(Arrays.asList(e1500, e500, e40, e50, e60));

        Collections.sort(edges, new EdgeOrderComparator(g, new RoutingData(g, null, specs)));

        // e60 sorts ahead of the shorter e50 and e40, so length is not what orders these three;
        // e500 and e1500 follow in order of length.
        assertEquals(Arrays.asList(e60, e50, e40, e500, e1500), edges);
    }
}

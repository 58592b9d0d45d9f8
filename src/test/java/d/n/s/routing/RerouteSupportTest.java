package d.n.s.routing;

import static org.junit.Assert.assertEquals;

import app.geom.LayoutRect;
import app.layout.LayoutGraph;
import app.layout.Side;
import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class RerouteSupportTest {
    private final LayoutGraph g = new LayoutGraph();
    private final Edge e1 = g.createEdge(g.createNode(), g.createNode());
    private final Edge e2 = g.createEdge(g.createNode(), g.createNode());
    private final EdgeMap routed = Maps.createEdgeMap();
    private final EdgeMap excluded = Maps.createEdgeMap();

    private static ValueLayoutData item(double x, Side side, int layer, Edge e) {
        return new ValueLayoutData(new RouteNode(new LayoutRect(x, 0, 10, 10), side, layer), e);
    }

    private List<Object> reroutes(ValueLayoutData... items) {
        List<Object> out = new ArrayList<>();
        for (Object e : new RerouteSupport(excluded).findReroutes(Arrays.asList(items), routed,
                Maps.createEdgeMap()))
            out.add(e);
        return out;
    }

    @Test
    public void queuesOneEdgeOfEachTouchingUnlinkedPair() {
        ValueLayoutData v1 = item(0, Side.LEFT, 0, e1);
        ValueLayoutData v2 = item(10, Side.LEFT, 1, e2);
        routed.setBool(e1, true);
        routed.setBool(e2, true);
        assertEquals(Arrays.asList(e1), reroutes(v1, v2));
        // Same layer on other sides counts too; each edge is queued once.
        assertEquals(Arrays.asList(e1), reroutes(v1, item(10, Side.TOP, 0, e2), v2));

        routed.setBool(e1, false);
        assertEquals(Arrays.asList(e2), reroutes(v1, v2));
        routed.setBool(e1, true);
        excluded.setBool(e1, true);
        assertEquals(Arrays.asList(e2), reroutes(v1, v2));
        excluded.setBool(e1, false);

        // Apart, on other sides and layers, or of one edge: nothing is queued.
        assertEquals(Collections.emptyList(), reroutes(v1, item(11, Side.LEFT, 0, e2)));
        assertEquals(Collections.emptyList(), reroutes(v1, item(10, Side.TOP, 1, e2)));
        assertEquals(Collections.emptyList(), reroutes(v1, item(5, Side.LEFT, 0, e1)));
    }
}

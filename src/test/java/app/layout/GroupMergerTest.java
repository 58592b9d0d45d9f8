/*
 * Runs GroupMerger once on five self-loops of one node and checks where each edge's group list
 * ends up. Partner pairs come from the EdgeInfo passed to setInputs, and reversed edges are
 * followed to their originals through the originals map.
 */
package app.layout;

import static org.junit.Assert.*;

import app.hierarchy.EdgeInfo;
import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.util.Maps;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The stage moves the group lists of moved edges onto their partner edges. */
public class GroupMergerTest {

    @Test
    public void movesGroupListsOntoPartnersReversedEdgesByTheirOriginals() {
        LayoutGraph g = new LayoutGraph();
        Node n = g.createNode();
        Edge e = g.createEdge(n, n);
        Edge t = g.createEdge(n, n);
        Edge r = g.createEdge(n, n);
        Edge o = g.createEdge(n, n);
        Edge u = g.createEdge(n, n);
        // r is recorded as reversed from o. Partners pair e with t and o with u, so r itself has
        // no partner entry.
        EdgeMap originals = Maps.createEdgeMap();
        originals.set(r, o);
        EdgeMap partners = Maps.createEdgeMap();
        partners.set(e, t);
        partners.set(o, u);
        EdgeInfo info = new EdgeInfo(new boolean[] {true, false, true, false, false}, originals,
                partners);
        IntPropertyMap lists = Maps.createIntMap();
        lists.set(e, new ArrayList(List.of("b")));
        lists.set(t, new ArrayList(List.of("a")));
        lists.set(o, new ArrayList(List.of("b")));
        lists.set(u, new ArrayList(List.of("a")));

        GroupMerger stage = new GroupMerger();
        stage.setInputs(g, info, info, lists);
        stage.execute();

        // e's list ["b"] is removed and put in front of t's own ["a"], which gives [b, a].
        assertNull(lists.get(e));
        assertEquals(List.of("b", "a"), lists.get(t));
        // r is reversed: its original o gives up its list, which the reversed cursor edge puts last
        assertNull(lists.get(o));
        // For the reversed case, the moved ["b"] ends up after u's own ["a"], the opposite order
        // from the e/t case.
        assertEquals(List.of("a", "b"), lists.get(u));
    }
}

/*
 * Drives each lane-combining rule on hand-built NodeLists of Lane objects. Each test checks both
 * the rewritten list and the links the rule adds to the EdgeRouter's primary and secondary groups.
 * Lanes carry a code, a kind, a side and a weight, and the names map labels lanes and endpoints so
 * show and links can render results as strings. Most tests share the router field, so links pile
 * up within a test unless cleared, while some checks use a fresh router to see one rule's links
 * alone.
 */
package app.layout;

import static app.layout.ortho.model.Side.*;
import static org.junit.Assert.*;

import app.layout.ortho.model.Side;
import app.lookup.NodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The combiner rules rewrite a lane list and record links in the router's two groups. */
public class LaneRulesTest {
    /**
     * Shared by the rules built in a test. Its primary and secondary link lists collect what they
     * add.
     */
    private final EdgeRouter router = new EdgeRouter();
    /**
     * Labels for lanes and endpoints made by lane(). Merged lanes built by a rule have no entry,
     * which is how show tells them apart.
     */
    private final Map<Object, String> names = new HashMap<>();

    /** A lane named n whose ends are n.1 and n.2. */
    private Lane lane(String n, int code, int kind, Side side, double weight) {
        Endpoint first = new Endpoint();
        Endpoint second = new Endpoint();
        names.put(first, n + ".1");
        names.put(second, n + ".2");
        // The Lane constructor takes side before kind, the reverse of this helper's parameter
        // order.
        Lane lane = new Lane(first, second, code, side, kind, weight);
        names.put(lane, n);
        return lane;
    }

    private Lane lane(String n, int code, int kind, Side side) {
        // Shorthand for a lane of weight 0.
        return lane(n, code, kind, side, 0);
    }

    private NodeList list(Lane... lanes) {
        NodeList list = new NodeList();
        for (Lane lane : lanes) {
            list.add(lane);
        }
        return list;
    }

    /** Named lanes by name, new ones as [first>second code kind side weight]. */
    private String show(NodeList list) {
        List<String> out = new ArrayList<>();
        for (Object o : list) {
            Lane l = (Lane) o;
            // A merged lane is shown by its end names, so [l4.1>l2.2 ...] means first end l4.1 and
            // second end l2.2.
            out.add(names.containsKey(l) ? names.get(l) : "[" + names.get(l.getFirstEnd()) + ">"
                    + names.get(l.getSecondEnd()) + " " + l.getCode() + " " + l.getKind() + " "
                    + l.getSide() + " " + l.getWeight() + "]");
        }
        return out.toString();
    }

    private String links(List group) {
        List<String> out = new ArrayList<>();
        for (Object o : group) {
            Endpoint.Link link = (Endpoint.Link) o;
            // Each link prints as from>to:weight using endpoint names.
            out.add(names.get(link.from) + ">" + names.get(link.to) + ":" + link.weight);
        }
        return out.toString();
    }

    private String links() {
        // Primary links print first, then secondary, each group in its own brackets.
        return links(router.getPrimaryLinks()) + links(router.getSecondaryLinks());
    }

    @Test
    public void bendRuleMergesTheHead() {
        Lane l1 = lane("l1", 0, 0, null);
        NodeList lanes = list(l1, lane("l2", 0, 1, EAST), lane("l3", 0, 1, null),
                lane("l4", 1, 2, SOUTH), lane("l5", 0, 0, null));
        // On a match the rule rewrites the list in place. Here l2 to l4 become one lane from l4.1
        // to l2.2 that takes l2's side EAST, and the list comes out as [l5, merged, l1].
        assertTrue(new BendRule(router).matches(lanes));
        assertEquals("[l5, [l4.1>l2.2 0 2 EAST 0.0], l1]", show(lanes));
        assertEquals("[l4.1>l1.2:1][]", links());

        NodeList other = list(lane("a", 1, 0, null), lane("b", 0, 1, null), lane("c", 0, 1, null),
                lane("d", 1, 2, SOUTH));
        // With code 1 on the head and no side on b, the rule does not match and the list stays as
        // built.
        assertFalse(new BendRule(router).matches(other));
        assertEquals("[a, b, c, d]", show(other));
    }

    @Test
    public void straightRuleMergesTheHeadAndThroughAPair() {
        StraightRule rule = new StraightRule(router);
        NodeList lanes = list(lane("A", 1, 0, null), lane("B", 0, 0, EAST), lane("C", 0, 0, null),
                lane("D", 1, 0, SOUTH), lane("X", 0, 0, null));
        // B to D merge into one lane from D.1 to B.2 with B's side, and one link is added to each
        // group.
        assertTrue(rule.matches(lanes));
        assertEquals("[X, [D.1>B.2 0 2 EAST 0.0], A]", show(lanes));
        assertEquals("[C.2>D.1:1][D.2>B.2:1]", links());
        NodeList three = list(lane("p", 0, 0, null), lane("q", 0, 0, null), lane("r", 1, 0, null));
        // Three lanes are too few for this rule to match.
        assertFalse(rule.matches(three));
        assertEquals("[p, q, r]", show(three));

        // applyTo writes the merged lane after the path cell and removes the two cells after it
        Lane t = lane("T", 0, 0, NORTH, 3);
        // T, L and B get weights 3, 4 and 5, and R gets 10, so the weight changes made by the
        // entry show in the assertions below.
        Lane l = lane("L", 0, 0, null, 4);
        Lane b = lane("B", 1, 0, SOUTH, 5);
        NodeList pairList = list(lane("R", 0, 0, null, 10), t, l, b, lane("Z", 0, 0, null));
        // Links from the earlier match are cleared, so only this entry's links are checked.
        router.getPrimaryLinks().clear();
        router.getSecondaryLinks().clear();
        // pairList.first() is R's cell, the path cell after which the merged lane is written.
        rule.buildEntry(pairList.first(), t, l, b).apply(pairList);
        assertEquals("[R, [B.1>T.2 0 2 NORTH 8.0], Z]", show(pairList));
        assertEquals(6.0, ((Lane) pairList.first().getValue()).getWeight(), 0);
        assertEquals("[L.2>B.1:1][B.2>T.2:1]", links());
        // Applying the entry clears open on all three merged lanes.
        assertFalse(t.open || l.open || b.open);
    }

    @Test
    public void flipRulesMergeTheTail() {
        NodeList one = list(lane("x", 0, 0, null), lane("s3", 0, 0, NORTH), lane("s2", 0, 0, null),
                lane("s1", 1, 0, WEST), lane("s0", 0, 0, null));
        // FlipRuleOne merges s3 to s1 into one lane with s1's side WEST, and x and s0 stay around
        // it.
        assertTrue(new FlipRuleOne(router).matches(one));
        assertEquals("[x, [s3.1>s1.2 0 2 WEST 0.0], s0]", show(one));
        assertEquals("[s3.2>s1.2:1][s2.2>s3.1:1]", links());
        // Lanes with codes 0, 1, 0, 1 do not match.
        assertFalse(new FlipRuleOne(router).matches(list(lane("a", 0, 0, null),
                lane("b", 1, 0, null), lane("c", 0, 0, null), lane("d", 1, 0, null))));

        // A fresh router, so this rule's links are checked on their own.
        EdgeRouter second = new EdgeRouter();
        NodeList two = list(lane("x", 0, 0, null), lane("s3", 1, 0, SOUTH), lane("s2", 0, 0, null),
                lane("s1", 1, 0, null), lane("s0", 0, 0, null));
        assertTrue(new FlipRuleTwo(second).matches(two));
        // The merged lane carries code 1 and a null side.
        assertEquals("[x, [s3.1>s1.2 1 2 null 0.0], s0]", show(two));
        assertEquals("[s1.2>s3.2:1][s3.1>s2.2:1]", links(second.getPrimaryLinks())
                + links(second.getSecondaryLinks()));
        assertFalse(new FlipRuleTwo(second).matches(list(lane("a", 0, 0, null),
                lane("b", 0, 0, null), lane("c", 0, 0, null), lane("d", 1, 0, null))));

        EdgeRouter third = new EdgeRouter();
        NodeList three = list(lane("x", 0, 0, null), lane("s3", 1, 2, null), lane("s2", 0, 1, null),
                lane("s1", 0, 1, EAST), lane("s0", 1, 2, null));
        assertTrue(new FlipRuleThree(third).matches(three));
        assertEquals("[x, [s3.1>s1.2 0 2 EAST 0.0], s0]", show(three));
        // Only the primary group is checked here, and it holds one link, from s3.1 to s0.2.
        assertEquals("[s3.1>s0.2:1]", links(third.getPrimaryLinks()));
        assertFalse(new FlipRuleThree(third).matches(list(lane("a", 1, 2, null),
                lane("b", 0, 1, null), lane("c", 0, 2, null), lane("d", 1, 2, null))));
    }

    @Test
    public void flipRulesApplyTheirCollectedPairsToTheSameList() {
        FlipRuleOne rule = new FlipRuleOne(router);
        Lane t = lane("T", 1, 0, null, 2);
        Lane l = lane("L", 0, 0, null, 4);
        Lane b = lane("B", 0, 0, NORTH, 5);
        NodeList lanes = list(lane("R", 0, 0, null, 9), t, l, b, lane("Z", 0, 0, null));

        // collectMatches finds the window at R and leaves the list whole, head first again
        List pairs = rule.collectMatches(lanes);
        // collectMatches finds one window, and the pair exposes its four lanes as right, top, left
        // and bottom.
        assertEquals(1, pairs.size());
        SegmentPair pair = (SegmentPair) pairs.get(0);
        assertEquals("[R, T, L, B]", show(list(pair.getRight(), pair.getTop(), pair.getLeft(),
                pair.getBottom())));
        // getLength of the pair is 6.0 for the window lanes' weights 9, 2, 4 and 5.
        assertEquals(6.0, SegmentPair.getLength(pair), 0);
        pair.apply(lanes);
        assertEquals("[R, [B.1>T.2 0 2 null 3.0], Z]", show(lanes));
        assertEquals(4.0, ((Lane) lanes.first().getValue()).getWeight(), 0);
        assertEquals("[B.2>T.2:1][L.2>B.1:1]", links());
        // Applying the same pair a second time leaves the list at three lanes.
        pair.apply(lanes);
        assertEquals(3, lanes.size());

        // FlipRuleTwo: the window at R2 lies in the second half of the list
        EdgeRouter second = new EdgeRouter();
        NodeList two = list(lane("a", 0, 0, null), lane("b", 0, 0, null), lane("c", 0, 0, null),
                lane("d", 0, 0, null), lane("R2", 0, 0, null, 9), lane("T2", 1, 0, EAST, 2),
                lane("L2", 0, 0, null, 4), lane("B2", 1, 0, SOUTH, 5));
        pairs = new FlipRuleTwo(second).collectMatches(two);
        assertEquals(1, pairs.size());
        ((SegmentPair) pairs.get(0)).apply(two);
        // The merged lane replaces T2, L2 and B2 at the tail, so the cell before it holds R2,
        // whose weight becomes 4.
        assertEquals("[a, b, c, d, R2, [B2.1>T2.2 1 2 EAST 7.0]]", show(two));
        assertEquals(4.0, ((Lane) two.lastCell().previous().getValue()).getWeight(), 0);
        assertEquals("[T2.2>B2.2:1][B2.1>L2.2:1]", links(second.getPrimaryLinks())
                + links(second.getSecondaryLinks()));
    }

    @Test
    public void ruleAndPatternRuleAMergeTheHeadAndLinkBySideOfTheSecondLane() {
        NodeList rule = list(lane("S", 1, 2, NORTH), lane("T", 0, 1, WEST), lane("U", 0, 1, null),
                lane("V", 0, 0, null), lane("W", 0, 0, null), lane("Y", 0, 0, null));
        // S, T and U at the head merge into one lane from V.2 to S.2 with S's side NORTH, and the
        // merged lane goes to the end of the list.
        assertTrue(new Rule(router).matches(rule));
        assertEquals("[V, W, Y, [V.2>S.2 0 2 NORTH 0.0]]", show(rule));
        assertEquals("[V.1>S.2:1][]", links());
        // A head of kind 1 instead of 2 does not match.
        assertFalse(new Rule(router).matches(list(lane("a", 1, 1, null), lane("b", 0, 1, null),
                lane("c", 0, 1, null), lane("d", 0, 0, null))));

        EdgeRouter second = new EdgeRouter();
        NodeList pattern = list(lane("P0", 1, 2, EAST), lane("P1", 0, 1, SOUTH),
                lane("P2", 0, 1, null), lane("P3", 1, 2, null), lane("PX", 0, 0, null));
        // P0 to P2 are removed, P3 and PX stay, and the merged lane ends the list.
        assertTrue(new PatternRuleA(second).matches(pattern));
        assertEquals("[P3, PX, [P3.2>P0.2 0 2 EAST 0.0]]", show(pattern));
        // SOUTH is TOP: the right layer, from P0's head port to P3's tail port
        assertEquals("[][P0.2>P3.1:1]", links(second.getPrimaryLinks())
                + links(second.getSecondaryLinks()));
        // A third lane of kind 2 instead of 1 breaks the pattern.
        assertFalse(new PatternRuleA(second).matches(list(lane("a", 1, 2, null),
                lane("b", 0, 1, null), lane("c", 0, 2, null), lane("d", 1, 2, null))));
    }

    @Test
    public void ruleDispatcherHandsTheHeadPatternOn() {
        Lane[] q = {lane("Q0", 1, 2, null), lane("Q1", 0, 1, WEST), lane("Q2", 0, 1, null),
                lane("Q3", 1, 2, null), lane("Q4", 0, 0, null), lane("Q5", 0, 0, null)};
        RuleDispatcher dispatcher = new RuleDispatcher(router);
        // With neither the linked nor the paired flag set, the dispatcher throws a
        // RuntimeException whose message names the rule it could not dispatch.
        try {
            dispatcher.matches(list(q));
            fail();
        } catch (RuntimeException e) {
            assertEquals("Cannot dispatch 1001 rule in KanCompactor !", e.getMessage());
        }
        // Marking Q3 linked sends the six-lane list to another rule, which does not match and
        // leaves all six lanes.
        q[3].linked = true;
        NodeList linked = list(q);
        assertFalse(dispatcher.matches(linked)); // FlipRuleThree reads the tail, which does not fit
        assertEquals(6, linked.size());

        q[0].paired = true;
        NodeList four = list(q[0], q[1], q[2], q[3]);
        // With Q0 paired and only four lanes, the head Q0 to Q2 merges into one lane and one
        // primary link is added.
        assertTrue(dispatcher.matches(four));
        assertEquals("[Q3, [Q3.2>Q0.2 0 2 null 0.0]]", show(four));
        assertEquals("[Q3.1>Q0.2:1][]", links());
        // Three lanes are too few for the dispatcher to match.
        assertFalse(dispatcher.matches(list(q[0], q[1], q[2])));
    }
}

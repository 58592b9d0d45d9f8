/*
 * Tests ForceLayouter on a LayoutGraph: repulsion rounds with fixed and weighted nodes, a
 * bounds-confining step, label centring, graph events that queue tasks, layout listeners, helper
 * steps and the named response curves. JUnit builds a new instance for each test method, so the
 * graph and layouter fields start empty every time. Within a test, doLayout is often called
 * several times in a row. Force nodes, ratios, weights and move limits set between those calls
 * carry over, so each assertion depends on what the earlier calls left behind.
 */
package graph.layout.force;

import static graph.layout.force.ForcesTest.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.lookup.Edge;
import app.lookup.Node;
import app.util.Maps;
import graph.base.GraphEvent;
import graph.base.NodeList;
import graph.layout.LabelProvider;
import graph.layout.LabelledGraph;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import org.junit.Test;

public class ForceLayouterTest {

  private final LayoutGraph g = new LayoutGraph();
  private final ForceLayouter layouter = new ForceLayouter();

  /**
   * Reads the position from the layouter's force node rather than the graph, with a tolerance of
   * 1e-4.
   */
  private void assertAt(double x, double y, Node n) {
    ForceNode f = layouter.getForceNode(n);
    assertEquals("x", x, f.getX(), 1e-4);
    assertEquals("y", y, f.getY(), 1e-4);
  }

  /**
   * Two point nodes 10 apart with a repulsion of 20 and one round: each moves 4 outwards, a to -4
   * and b to 14. The graph coordinate of a is updated to match.
   */
  @Test
  public void repellingNodesMoveApartAndAFixedNodeStays() {
    Node a = node(g, 0, 0, 0);
    Node b = node(g, 10, 0, 0);
    layouter.setForces(Arrays.asList(new NodeRepulsionForce()));
    layouter.setLayoutSettings(new ForceContext(20, new Random()));
    layouter.setRounds(1);
    layouter.doLayout(g);
    assertAt(-4, 0, a);
    assertAt(14, 0, b);
    assertEquals(-4, g.getX(a), 1e-9);

    // A ratio of 1.0 keeps a at -4, while a weight of 0.5 on b lengthens its move from 14 to
    // 14.6173.
    layouter.getForceNode(a).setRatio(1.0);
    layouter.getWeightMap().setDouble(b, 0.5);
    layouter.doLayout(g);
    assertAt(-4, 0, a);
    assertAt(14.6173, 0, b);

    // The move is now capped at 0.5, so b goes from 14.6173 to exactly 15.1173.
    layouter.setMaxMove(0.5);
    layouter.doLayout(g);
    assertAt(15.1173, 0, b);
  }

  /**
   * With zero rounds only the added step runs. The boxes span -10 to 410 in x, and afterwards
   * their edges touch 0 and 200 with both centres on y = 100.
   */
  @Test
  public void boundsConfinerShrinksAndMovesTheLayoutIntoItsRectangle() {
    Node a = node(g, 0, 0, 10);
    Node b = node(g, 400, 0, 10);
    layouter.setRounds(0);
    layouter.addStep(new BoundsConfiner(new Rectangle2D.Double(0, 0, 200, 200)));
    layouter.doLayout(g);
    assertAt(10, 100, a);
    assertAt(190, 100, b);

    // Both nodes are put back. The ratio of 1.0 on a keeps it at (0, 0), while b lands again at
    // (190, 100).
    ForceNode fa = layouter.getForceNode(a);
    fa.setX(0);
    fa.setY(0);
    fa.setRatio(1.0);
    layouter.getForceNode(b).setX(400);
    layouter.getForceNode(b).setY(0);
    layouter.doLayout(g);
    assertAt(0, 0, a);
    assertAt(190, 100, b);

    // With an extra node 250 wide, wider than the rectangle, b keeps its x of 400 and only its y
    // is set to 100.
    layouter.getForceNode(b).setX(400);
    g.setSize(node(g, 50, 50, 0), 250, 10);
    layouter.doLayout(g);
    assertAt(400, 100, b);
  }

  /** A graph whose labels are boxes of their own. */
  static class LabelledLayoutGraph extends LayoutGraph implements LabelledGraph {
    /**
     * getLabels looks nodes up in this HashMap, so a node without an entry gets a null label.
     */
    final Map<Object, NodeLabel> labels = new HashMap<>();
    final List<Node> labelled = new ArrayList<>();

    /**
     * Only the nodes added to labelled are listed, in the order they were added. They may belong
     * to another graph.
     */
    public NodeList getNodeList() {
      return new NodeList(labelled);
    }

    public LabelProvider getLabels() {
      return labels::get;
    }
  }

  /**
   * The 40 x 20 label of a node centred at (100, 50) ends at (80, 40), which is 100 - 20 and 50 -
   * 10. The label-less stranger from another graph, listed first, does not stop the layout.
   */
  @Test
  public void labelsAreCentredOnTheirForceNodes() {
    LabelledLayoutGraph lg = new LabelledLayoutGraph();
    Node n = node(lg, 100, 50, 5);
    Node stranger = node(new LayoutGraph(), 0, 0, 0);
    NodeLabel label = new NodeLabel();
    label.setSize(40, 20);
    lg.labels.put(n, label);
    lg.labelled.addAll(Arrays.asList(stranger, n));
    layouter.doLayout(lg);
    assertEquals(80, label.getX(), 1e-9);
    assertEquals(40, label.getY(), 1e-9);

    // With both arguments null, the graph check fails first, so its message is the one reported.
    try {
      new CenteringLayouter(null, null);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("LayoutGraph must not be null", e.getMessage());
    }
    try {
      new CenteringLayouter(null, g);
      fail();
    } catch (IllegalArgumentException e) {
      assertEquals("Layouter must not be null", e.getMessage());
    }
  }

  /**
   * The weight map hands back a boxed Number, unboxed here for comparison.
   */
  private double weight(Node n) {
    return ((Number) layouter.getWeightMap().get(n)).doubleValue();
  }

  /**
   * A zero-round doLayout creates the force nodes before any weight is set.
   */
  @Test
  public void graphEventsScheduleTasksThatTheLayouterRuns() {
    Node a = g.createNode();
    Node b = g.createNode();
    Node c = g.createNode();
    Edge ac = g.createEdge(a, c);
    layouter.setRounds(0);
    layouter.doLayout(g);
    layouter.getWeightMap().setDouble(a, 0.2);
    Node d = g.createNode();
    g.createEdge(c, d);
    LayoutEventListener listener = new LayoutEventListener(layouter, g);

    // Replacing b by c leaves three of the four nodes, raises a's weight from 0.2 to 0.7 and gives
    // d 0.5.
    listener.onNodeReplaced(b, c);
    assertEquals(3, g.nodeCount());
    assertEquals(0.7, weight(a), 1e-9);
    assertEquals(0.5, weight(d), 1e-9);

    // The events only queue tasks, so the node count stays at 3 until the next doLayout. That run
    // leaves 2 nodes, no edges and a weight of 1.0 on a.
    listener.onGraphEvent(new GraphEvent(3, c));
    listener.onGraphEvent(new GraphEvent(2, d));
    listener.onGraphEvent(new GraphEvent(0, d));
    listener.onGraphEvent(new GraphEvent(5, ac));
    assertEquals(3, g.nodeCount());
    layouter.doLayout(g);
    assertEquals(2, g.nodeCount());
    assertEquals(0, g.edgeCount());
    assertEquals(1.0, weight(a), 1e-9);

    Edge e = g.createEdge(a, c);
    layouter.getWeightMap().setDouble(a, 0.2);
    listener.onGraphEvent(new GraphEvent(1, e));
    layouter.doLayout(g);
    assertEquals(0.7, weight(a), 1e-9);
    // reset drops the force nodes, yet the doLayout that follows still leaves a at 0.7.
    listener.onGraphEvent(new GraphEvent(7, e));
    layouter.reset();
    assertNull(layouter.getForceNode(a));
    layouter.doLayout(g);
    assertEquals(0.7, weight(a), 1e-9);
    layouter.getWeightMap().setDouble(c, 0.2);
    // Replacing e by an edge from c to a keeps a single edge, moves a to 1.0 and raises c from 0.2
    // to 0.7.
    listener.onEdgeReplaced(e, g.createEdge(c, a));
    assertEquals(1, g.edgeCount());
    assertEquals(1.0, weight(a), 1e-9);
    assertEquals(0.7, weight(c), 1e-9);

    // Each null argument is rejected separately with a NullPointerException naming the argument.
    try {
      new LayoutEventListener(null, g);
      fail();
    } catch (NullPointerException ex) {
      assertEquals("layouter must not be null", ex.getMessage());
    }
    try {
      new LayoutEventListener(layouter, null);
      fail();
    } catch (NullPointerException ex) {
      assertEquals("graph must not be null", ex.getMessage());
    }
  }

  /**
   * One event is fired per node. The first, for a, carries its final position and shift: x of -10
   * and dx of -10 with no dy.
   */
  @Test
  public void listenersHearOfEveryNodeAndItsLastMove() {
    Node a = node(g, 0, 0, 0);
    node(g, 10, 0, 0);
    List<LayoutEvent> events = new ArrayList<>();
    layouter.addLayoutListener(events::add);
    layouter.setForces(Arrays.asList(new NodeRepulsionForce()));
    layouter.setRounds(1);
    layouter.doLayout(g);
    assertEquals(2, events.size());
    LayoutEvent e = events.get(0);
    assertSame(layouter.getForceNode(a), e.getNode());
    assertSame(e.getSource(), e.getLayout());
    assertEquals(-10, e.getX(), 1e-9);
    assertEquals(-10, e.getDx(), 1e-9);
    assertEquals(0, e.getDy(), 1e-9);

    // The six numbers split into a position that sums to 6 and a displacement that sums to 15. A
    // null layout is rejected.
    e = new LayoutEvent(e.getLayout(), null, 1, 2, 3, 4, 5, 6);
    assertEquals(6, e.getX() + e.getY() + e.getZ(), 0);
    assertEquals(15, e.getDx() + e.getDy() + e.getDz(), 0);
    try {
      new LayoutEvent(null, null, 1, 2, 3, 4, 5, 6);
      fail();
    } catch (IllegalArgumentException expected) {
    }
  }

  /**
   * The spy records every property key read and every spacing set, in order, without applying the
   * spacing.
   */
  @Test
  public void stepsRemoveTheHelperMapAndSetTheSpacing() {
    List<Object> read = new ArrayList<>();
    LayoutGraph spy = new LayoutGraph() {
      public app.lookup.PropertyMap getProperty(Object key) {
        read.add(key);
        return super.getProperty(key);
      }

      public void setSpacing(double spacing) {
        read.add(spacing);
      }
    };
    spy.setProperty(LayoutHelper.KEY, Maps.createIntMap());
    layouter.addStep(new ItemRemover(null));
    layouter.addStep(new ParameterApplier(new ParameterSet("scale")));
    layouter.addStep(new ItemRemover(null));
    layouter.doLayout(spy);
    assertNull(spy.getProperty(LayoutHelper.KEY));
    // The helper key is read once by each remover and once when it is checked. The parameter step
    // reads "scale" and then sets the spacing.
    assertEquals(Arrays.asList(LayoutHelper.KEY, "scale", ParameterSet.SPACING, LayoutHelper.KEY,
        LayoutHelper.KEY), read);

    // Two lookups of the same key return different objects.
    ValueGetter metrics = new ValueGetter(new LayerForces(spy));
    assertNotSame(metrics.get("a"), metrics.get("a"));
  }

  /**
   * Each row of inOut gives an input, its expected output, an input that is clamped, and that
   * input's output of 0. For example, Cubic maps 2 to 8 and clamps -1.
   */
  @Test
  public void responseCurves() {
    ResponseFunction[] curves = {new CubicResponse(), new LinearFalloff(), new LinearKernel(),
        new NegativeLinearResponse(), new QuadraticResponse(), new SqrtResponse()};
    double[][] inOut = {{2, 8, -1, 0}, {0.75, 0.5, 0.5, 0}, {0.875, 0.5, 0.75, 0}, {0.25, 0.5, 0.5, 0},
        {3, 9, -1, 0}, {4, 2, 0, 0}};
    String[] names = {"Cubic", "Linear 0.5", "Linear 0.75", "Linear 0.5 NEG", "Quad", "Sqrt"};
    for (int i = 0; i < curves.length; i++) {
      assertEquals(names[i], curves[i].getName());
      assertEquals(names[i], inOut[i][1], curves[i].evaluate(inOut[i][0]), 1e-9);
      assertTrue(names[i], curves[i].isClamped(inOut[i][2]));
      assertEquals(names[i], inOut[i][3], curves[i].evaluate(inOut[i][2]), 0);
    }
    // The negative linear response starts at 1 for an input of 0.
    assertEquals(1, new NegativeLinearResponse().evaluate(0), 0);
  }
}

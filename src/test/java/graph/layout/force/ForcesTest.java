/*
 * Tests each force on its own by building force nodes in a shared LayoutState and applying one
 * force to a chosen vector. The helper f refreshes the state with the current preferred length
 * before every lookup, so nodes created mid-test get force nodes. The context uses a fixed Random
 * seed, so the random force gives the same vector each run. The start vector v() is (5, 5, 5),
 * which separates forces that hand back their input untouched from those that overwrite it.
 */
package graph.layout.force;

import static org.junit.Assert.assertEquals;

import app.layout.LayoutGraph;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.util.Maps;
import graph.layout.group.GroupKeys;
import graph.layout.neighborhood.NeighbourIndex;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;

public class ForcesTest {

  private final LayoutGraph g = new LayoutGraph();
  /**
   * The state and context are shared by every helper call, so ratios, flags and masses set on a
   * force node persist for the rest of the test.
   */
  private final LayoutState state = new LayoutState(g, Maps.createIntMap());
  private ForceContext ctx = context(20, state);
  /** The preferred length of the edges. */
  private double len;

  /** A node with its centre at (x, y) and a square box of side 2r. */
  static Node node(LayoutGraph g, double x, double y, double r) {
    Node n = g.createNode();
    g.setSize(n, 2 * r, 2 * r);
    g.labelOf(n).setLocation(x - r, y - r);
    return n;
  }

  /**
   * The seed of 42 makes the random force reproducible.
   */
  static ForceContext context(double repulsion, LayoutState s) {
    ForceContext c = new ForceContext(repulsion, new Random(42));
    c.setGraph(s);
    return c;
  }

  /**
   * Updates the state before each lookup, so a node created after an earlier call is included.
   */
  private ForceNode f(Node n) {
    state.update(len);
    return state.getForceNode(n);
  }

  static void assertVector(double x, double y, double z, Position p) {
    assertEquals("x", x, p.getX(), 1e-4);
    assertEquals("y", y, p.getY(), 1e-4);
    assertEquals("z", z, p.getZ(), 1e-4);
  }

  /**
   * Expected results of (5, 5, 5) mean the force returned this vector unchanged.
   */
  private static Vector3 v() {
    return new Vector3(5, 5, 5);
  }

  @Test
  public void boundaryForcesPushBackIntoTheBoxOrAwayFromTheLine() {
    // The box spans 0 to 300 with a margin of 50. A node at x = 20 is 30 into the margin, and 30 /
    // 50 gives the 0.6 push.
    BoxBoundaryForce box = new BoxBoundaryForce(0, 0, 300, 300, 50);
    assertVector(0.6, 0, 0, box.applyForce(f(node(g, 20, 150, 0)), ctx, new Vector3()));
    assertVector(0, -0.6, 0, box.applyForce(f(node(g, 150, 280, 0)), ctx, new Vector3()));
    assertVector(-0.5278, -0.5278, 0, box.applyForce(f(node(g, 280, 280, 0)), ctx, new Vector3()));
    assertVector(0.5278, 0.5278, 0, box.applyForce(f(node(g, 20, 20, 0)), ctx, new Vector3()));
    assertVector(0, 0, 0, box.applyForce(f(node(g, 150, 150, 0)), ctx, new Vector3()));
    assertVector(5, 5, 5, new BoxBoundaryForce().applyForce(f(node(g, 20, 150, 0)), ctx, v()));

    // The soft box spans 0 to 400. At x = 380 the node is 20 from the edge, and 20 / 50 = 0.4. A
    // node outside the box, at x = 500, gets a zero vector even when the input is v().
    BoxBoundForce soft = new BoxBoundForce(0, 0, 400, 400, 50);
    assertVector(0.4, 0, 0, soft.applyForce(f(node(g, 380, 200, 0)), ctx, new Vector3()));
    assertVector(0.3071, 0.3071, 0, soft.applyForce(f(node(g, 370, 370, 0)), ctx, new Vector3()));
    assertVector(0, 0, 0, soft.applyForce(f(node(g, 200, 200, 0)), ctx, new Vector3()));
    assertVector(0, 0, 0, soft.applyForce(f(node(g, 500, 200, 0)), ctx, v()));

    // A node 4 from the segment, within a reach of 10, gets (10 - 4) / 10 = 0.6 in y. At a
    // distance of 20 it is out of reach and gets its input back. After deactivate, the same node
    // gets (0, -0.7, 0).
    LineBarrier line = new LineBarrier(new Vector3(0, 0, 0), new Vector3(10, 0, 0), 10);
    assertVector(0, 0.6, 0, line.applyForce(f(node(g, 5, -4, 1)), ctx, v()));
    assertVector(5, 5, 5, line.applyForce(f(node(g, 5, -20, 1)), ctx, v()));
    line.deactivate();
    assertVector(0, -0.7, 0, line.applyForce(f(node(g, 5, -4, 1)), ctx, v()));
  }

  @Test
  public void centreForcesFallOffWithDistanceAndEndAtTheCutoff() {
    // The node is 10 from the origin. Each result points along (0.6, 0.8), 3:4 like (6, 8), and a
    // width of 5 leaves the input untouched.
    ForceNode n = f(node(g, 6, 8, 0));
    assertVector(0.0352, 0.0470, 0, new GaussianRepulsion(new Vector3(), 20).applyForce(n, ctx, v()));
    assertVector(-0.1168, -0.1558, 0, new GaussianRepulsion(new Vector3(), 10, true).applyForce(n, ctx, v()));
    assertVector(5, 5, 5, new GaussianRepulsion(new Vector3(), 5).applyForce(n, ctx, v()));

    // The centre is 25 away with a range of 100, giving 1 - 25/100 = 0.75 along x. The true flag
    // flips the sign, and a range of 20, shorter than 25, leaves the input untouched.
    ForceNode o = f(node(g, 0, 0, 0));
    Vector3 c = new Vector3(25, 0, 0);
    assertVector(-0.75, 0, 0, new ShortRangeRepulsion(c, 100).applyForce(o, ctx, v()));
    assertVector(0.75, 0, 0, new ShortRangeRepulsion(c, 100, true).applyForce(o, ctx, v()));
    assertVector(5, 5, 5, new ShortRangeRepulsion(c, 20).applyForce(o, ctx, v()));
  }

  @Test
  public void repulsionsAddThePushOfEveryOtherNode() {
    // The centres are 10 apart along (0.6, 0.8). The push has size 16 by default and 4 with
    // exponent 1. An inactive b contributes nothing.
    Node a = node(g, 0, 0, 2);
    Node b = node(g, -6, -8, 3);
    NodeRepulsionForce nodes = new NodeRepulsionForce();
    assertVector(9.6, 12.8, 0, nodes.applyForce(f(a), ctx, new Vector3()));
    nodes.setExponent(1);
    assertVector(2.4, 3.2, 0, nodes.applyForce(f(a), ctx, new Vector3()));
    f(b).inactive = true;
    assertVector(0, 0, 0, nodes.applyForce(f(a), ctx, new Vector3()));

    // the cell grid: b and c share a's cell; far, 10^6 away, lies beyond the neighbouring cells
    f(b).inactive = false;
    node(g, 0, 7, 0);
    node(g, 1e6, 1e6, 0);
    ForceModel model = new ForceModel(2, 20, (n, l, rc) -> {
      rc.addXYZ(1, 0, 0);
      return rc;
    });
    // Both forces add into the same sum, so the asserted vector is their combined result.
    Vector3 sum = new Vector3();
    new QuadTreeForce(model, null).applyForces(f(a), ctx, sum);
    new ForwardingForce(model, null).applyForces(f(a), ctx, sum);
    assertVector(10.6, -3.2, 0, sum);
  }

  @Test
  public void repulsiveForceSkipsFixedNodesAndTheGroupANodeSitsIn() {
    Node a = node(g, 0, 0, 1);
    Node b = node(g, 5, 0, 1);
    Node c = node(g, 0, -5, 1);
    // Repulsion 10, exponent 1: neighbours 5 away with radius 1 leave a gap of 3, and 10 / 3 =
    // 3.3333 pushes a away from each.
    RepulsiveForce force = new RepulsiveForce();
    force.setPower(1);
    ctx = context(10, state);
    assertVector(-3.3333, 3.3333, 0, force.applyForce(f(a), ctx, new Vector3()));
    // Fixing c removes its push. Fixing a itself makes the force return the input untouched.
    f(c).setRatio(1.0);
    assertVector(-3.3333, 0, 0, force.applyForce(f(a), ctx, new Vector3()));
    f(a).setRatio(1.0);
    assertVector(5, 5, 5, force.applyForce(f(a), ctx, v()));

    // a group and the node nested in it do not push each other, whichever of the two is asked
    Node group = node(g, 50, 50, 10);
    g.setGroupNode(group);
    IntPropertyMap parents = Maps.createNodeMap();
    parents.set(b, group);
    g.setProperty(GroupKeys.PARENT_KEY, parents);
    // a and c are fixed by now, so only the group could push b. The group and b cancel out both
    // ways.
    assertVector(0, 0, 0, force.applyForce(f(b), ctx, new Vector3()));
    assertVector(0, 0, 0, force.applyForce(f(group), ctx, new Vector3()));
  }

  @Test
  public void repulsionForcePushesAwayFromOtherEdgesOfTheLayoutersLength() {
    // A single round with a constant metric of 10 and an edge length of 20 moves the node above
    // the edge's midpoint from y = 10 to 18.9443.
    g.createEdge(node(g, -10, 0, 0), node(g, 10, 0, 0));
    Node n = node(g, 0, 10, 0);
    ForceLayouter layouter = new ForceLayouter();
    layouter.setForces(Arrays.asList(new RepulsionForce()));
    layouter.setMetric((x, c) -> 10);
    layouter.setEdgeLength(20);
    layouter.setRounds(1);
    layouter.doLayout(g);
    assertEquals(18.9443, layouter.getForceNode(n).getY(), 1e-4);
  }

  @Test
  public void springsPullTowardsPartnersAndNeighbours() {
    ForceNode h = f(node(g, 0, 0, 0));
    // The partner is 10 away with radius 4. The spring gives 4 along x, and the power law with
    // exponent 2 gives 16, which is 4².
    h.other = f(node(g, 10, 0, 4));
    assertVector(4, 0, 0, new SpringForce().applyForce(h, ctx, new Vector3()));
    PowerLawForce power = new PowerLawForce();
    power.setExponent(2);
    assertVector(16, 0, 0, power.applyForce(h, ctx, new Vector3()));
    // A partner mass of 16 changes the spring pull from 4 to 8.
    h.other.mass = 16;
    assertVector(8, 0, 0, new SpringForce().applyForce(h, ctx, new Vector3()));
    h.other = f(node(g, 10, 0, 0)); // a point partner of mass 1: radius and rest length 0.001
    assertVector(316227.7660168, 0, 0, new SpringForce().applyForce(h, ctx, new Vector3()));
    assertVector(3162277660.168379, 0, 0, power.applyForce(h, ctx, new Vector3()));
    // A fixed partner makes the spring return its input untouched.
    h.other.setRatio(1.0);
    assertVector(5, 5, 5, new SpringForce().applyForce(h, ctx, v()));
  }

  @Test
  public void neighbourForcesSumOverAllNeighbours() {
    Node a = node(g, 0, 0, 2);
    g.createEdge(a, node(g, 10, 0, 0));
    g.createEdge(node(g, 0, 20, 0), a);
    NeighbourForces owner = new NeighbourForces();
    EdgeAttractionForce attraction = new EdgeAttractionForce(owner);
    // Without a neighbour index the input comes back untouched.
    assertVector(5, 5, 5, attraction.applyForce(f(a), ctx, v()));
    owner.index = new NeighbourIndex(g);
    f(a).mass = 5;
    // The offsets to both neighbours sum to (10, 20) whichever way the edges point. Divided by a
    // mass of 5 this gives (2, 4), while graph repulsion gives (10, 20) / 2.
    assertVector(2, 4, 0, attraction.applyForce(f(a), ctx, new Vector3()));
    assertVector(5, 10, 0, new GraphRepulsion(owner).applyForce(f(a), ctx, new Vector3()));
  }

  @Test
  public void treeSpringAddsThePullOfEachReachedNode() {
    Node a = node(g, 0, 0, 1);
    g.createEdge(a, node(g, 3, 4, 1));
    // The neighbour is 5 away along (0.6, 0.8). With a length of 2 the pull has size 1.5, giving
    // (0.9, 1.2) and overwriting v().
    len = 2;
    assertVector(0.9, 1.2, 0, new TreeSpringForce().applyForce(f(a), ctx, v()));

    // Two neighbours 10 away along x and y each add 2 on their own axis.
    LayoutGraph h = new LayoutGraph();
    Node b = node(h, 0, 0, 1);
    h.createEdge(b, node(h, 10, 0, 1));
    h.createEdge(b, node(h, 0, 10, 1));
    LayoutState s = new LayoutState(h, Maps.createIntMap());
    s.update(4);
    assertVector(2, 2, 0, new TreeSpringForce().applyForce(s.getForceNode(b), context(20, s), new Vector3()));
  }

  /**
   * Sets the layer coordinate directly, with no layout to compute it.
   */
  private static Layer layer(int i, double x, double width) {
    Layer l = new Layer(new Border(width), i);
    l.coordinate = x;
    return l;
  }

  @Test
  public void levelForcesKeepNodesBetweenTheirNeighbourLevels() {
    Layer[] rows = {layer(0, 0, 0)};
    LevelForceModel model = new LevelForceModel(
        new Layer[] {layer(0, 0, 40), layer(1, 100, 40), layer(2, 200, 40)}, rows);
    // The node sits at 80 on level 1, whose layer is at 100, between levels at 0 and 200.
    ForceNode n = f(node(g, 80, 0, 0));
    model.put(n, 1, 0);
    LevelSpringForce spring = new LevelSpringForce(model);
    // A node that is not a dummy gets a zero vector. Once marked as a dummy it gets 0.296875, or
    // 0.25 with exponent 1.
    assertVector(0, 0, 0, spring.applyForce(n, ctx, new Vector3()));
    n.dummy = true;
    assertVector(0.296875, 0, 0, spring.applyForce(n, ctx, new Vector3()));
    spring.setExponent(1);
    assertVector(0.25, 0, 0, spring.applyForce(n, ctx, new Vector3()));

    LevelForceModel chains = new LevelForceModel(
        new Layer[] {layer(0, 0, 0), layer(1, 100, 0), layer(2, 400, 0)}, rows);
    // A dummy on level 1 at 250, with levels at 0, 100 and 400, gets -0.4444 from the chain force.
    ForceNode m = f(node(g, 250, 0, 0));
    m.dummy = true;
    chains.put(m, 1, 0);
    assertVector(-0.4444, 0, 0, new ChainForce(chains).applyForce(m, ctx, new Vector3()));
  }

  @Test
  public void randomAndChargeForces() {
    ForceNode n = f(node(g, 3, 4, 0));
    // The fixed seed gives this exact vector, including a z part.
    assertVector(0.45513, 0.36645, -0.38256, new RandomForce().applyForce(n, ctx, new Vector3()));

    // The charge force writes into the node's sum rather than the passed vector. It gives (150,
    // 200), 50 times the position (3, 4), whether the ratio is 0.5 or 1.0.
    ChargeForce charge = new ChargeForce();
    n.setRatio(0.5);
    charge.apply(n, ctx, new Vector3());
    assertVector(150, 200, 0, n.sum);
    n.setRatio(1.0);
    charge.apply(n, ctx, new Vector3());
    assertVector(150, 200, 0, n.sum);
  }

  @Test
  public void compositeForceSumsItsForces() {
    ForceNode n = f(node(g, 0, 0, 0));
    CompositeForce all = new CompositeForce();
    // An empty composite returns its input unchanged.
    assertVector(5, 5, 5, all.applyForce(n, ctx, v()));
    ShortRangeRepulsion near = new ShortRangeRepulsion(new Vector3(25, 0, 0), 100);
    GaussianRepulsion gauss = new GaussianRepulsion(new Vector3(6, 8, 0), 20);
    all.addForce(near);
    all.addForce(gauss);
    // At the origin, the short-range push (-0.75, 0) plus the Gaussian push away from (6, 8),
    // (-0.0352, -0.0470), gives the asserted sum.
    assertVector(-0.7852, -0.0470, 0, all.applyForce(n, ctx, new Vector3()));
    // The Gaussian force is added twice and both copies stay, so the count is 2 and the result is
    // twice (-0.0352, -0.0470).
    all.addForce(gauss);
    all.removeForce(near);
    assertEquals(2, all.getForces().size());
    assertVector(-0.0705, -0.0939, 0, all.applyForce(n, ctx, new Vector3()));
    all.clearForces();
    assertVector(5, 5, 5, all.applyForce(n, ctx, v()));
  }
}

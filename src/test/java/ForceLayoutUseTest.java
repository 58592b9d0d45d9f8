/*
 * Runs the force layouter from outside its package on two small graphs. One is a three-node chain
 * whose gaps are checked against the balance of spring and repulsion. The other is a group node
 * with one child, whose positions a boundary force then centres in a box. distance is the
 * straight-line gap between the x, y the graph reports for two nodes.
 */
import static org.junit.Assert.assertEquals;

import app.layout.LayoutGraph;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.util.Maps;
import graph.layout.force.BoxBoundaryForce;
import graph.layout.force.ForceContext;
import graph.layout.force.ForceLayouter;
import graph.layout.force.NodeGroup;
import graph.layout.group.GroupKeys;
import java.util.Random;
import org.junit.Test;

/** The force layouter as a caller outside its package uses it. */
public class ForceLayoutUseTest {

  private final LayoutGraph g = new LayoutGraph();

  private Node node(double x, double y, double w, double h) {
    Node n = g.createNode();
    g.setSize(n, w, h);
    g.labelOf(n).setLocation(x, y);
    return n;
  }

  private double distance(Node a, Node b) {
    return Math.hypot(g.getX(a) - g.getX(b), g.getY(a) - g.getY(b));
  }

  @Test
  public void connectedNodesEndNearTheEdgeLengthAndTheOthersFartherApart() {
    Node a = node(0, 0, 0, 0);
    Node b = node(20, 10, 0, 0);
    Node c = node(40, 0, 0, 0);
    g.createEdge(a, b);
    g.createEdge(b, c);
    new ForceLayouter().doLayout(g);
    // edge 50, repulsion 50: the spring pulls gap / 50, each push is (50 / gap)^2, so an end
    // node rests at gap (50 * 2500 * (1 + 1/4))^(1/3) = 53.9 on a line; 100 rounds reach 53.4
    assertEquals(53.4, distance(a, b), 0.1);
    assertEquals(53.4, distance(b, c), 0.1);
    assertEquals(103.1, distance(a, c), 0.1);
  }

  @Test
  public void aGroupDoesNotPushItsChildAndAlignsWithIt() {
    Node group = node(0, 0, 100, 100);
    Node child = node(20, 40, 10, 10);
    g.setGroupNode(group);
    IntPropertyMap parents = Maps.createNodeMap();
    // Registering child under group in the PARENT_KEY map is what ties the two together; the next
    // asserts show that neither moves in the layout.
    parents.set(child, group);
    g.setProperty(GroupKeys.PARENT_KEY, parents);
    ForceLayouter layouter = new ForceLayouter();
    ForceContext ctx = new ForceContext(50, new Random());
    layouter.setLayoutSettings(ctx);
    layouter.doLayout(g);
    assertEquals(20, g.getX(child), 0);
    assertEquals(0, g.getX(group), 0);

    // The group's 100-wide box centred in 0 to 300 starts at x 100, a shift of 100 from 0, and the
    // child moves by the same 100 in y, from 40 to 140.
    new BoxBoundaryForce(0, 0, 300, 300, 50).alignCenter(ctx, new NodeGroup(ctx.getGraph()));
    assertEquals(100, g.getX(group), 1e-9);
    assertEquals(140, g.getY(child), 1e-9);

    // an empty graph is a group with nothing to move
    ForceContext empty = new ForceContext(50, new Random());
    layouter.setLayoutSettings(empty);
    layouter.doLayout(new LayoutGraph());
    // No assertion follows: the call passes by returning without an exception when the group has
    // no nodes.
    new BoxBoundaryForce(0, 0, 300, 300, 50).alignCenter(empty, new NodeGroup(empty.getGraph()));
  }
}

/*
 * Tests the nested grid layout and the padded group layout, each wrapping a core ForceLayouter.
 * Grid, cell and group data reach the layouts only through node maps registered on the graph under
 * well-known keys, so each test builds those maps before calling doLayout. Results are read back
 * from the graph as top-left boxes. Two tests compare a wrapped run with a plain core run on an
 * identical graph to show that the wrapper changes nothing when there is no grid or group.
 */
package graph.layout.force;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.layout.LayoutGraph;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.util.Maps;
import graph.geom.Margins;
import graph.layout.grid.Cell;
import graph.layout.grid.Column;
import graph.layout.grid.GridModel;
import graph.layout.grid.NodeEntry;
import graph.layout.grid.Row;
import graph.layout.group.GroupKeys;
import graph.layout.impl.LayoutKeys;
import java.util.Arrays;
import java.util.Random;
import org.junit.Test;

public class LayoutStagesTest {

  /**
   * Not final, because one test replaces the graph with a fresh one halfway through.
   */
  private LayoutGraph g = new LayoutGraph();
  private final ForceLayouter core = new ForceLayouter();

  /**
   * Places the box's top-left corner at (x, y), unlike the centred helper in ForcesTest.
   */
  private static Node box(LayoutGraph g, double x, double y, double w, double h) {
    Node n = g.createNode();
    g.setSize(n, w, h);
    g.labelOf(n).setLocation(x, y);
    return n;
  }

  private void assertBox(Node n, double x, double y, double w, double h) {
    assertEquals("x", x, g.getX(n), 1e-6);
    assertEquals("y", y, g.getY(n), 1e-6);
    assertEquals("w", w, g.getWidth(n), 1e-6);
    assertEquals("h", h, g.getHeight(n), 1e-6);
  }

  /**
   * Creates a node map, registers it on the graph under the key and returns it for filling.
   */
  private static IntPropertyMap map(LayoutGraph g, Object key) {
    IntPropertyMap m = Maps.createNodeMap();
    g.setProperty(key, m);
    return m;
  }

  /**
   * The grid model is stored in a map keyed by the graph itself.
   */
  private GridModel grid() {
    GridModel model = new GridModel();
    map(g, GridModel.MODEL_KEY).set(g, model);
    return model;
  }

  @Test
  public void gridLayoutSizesRowsAndColumnsAndCentresEachCell() {
    GridModel model = grid();
    Row r0 = model.addRow(20, 12, 0);
    Row r1 = model.addRow(20, 0, 0);
    Column c0 = model.addColumn(30, 10, 0);
    Column c1 = model.addColumn(30, 0, 0);
    Node a = box(g, 100, 100, 40, 10);
    Node b = box(g, -50, 7, 10, 50);
    IntPropertyMap entries = map(g, GridModel.NODE_ENTRY_KEY);
    entries.set(a, new NodeEntry(new Cell(r0, c0)));
    entries.set(b, new NodeEntry(new Cell(r1, c1)));

    NestedLayout layout = new NestedLayout(core);
    assertTrue(layout.canLayout(g));
    layout.doLayout(g);

    // The first number sets a minimum and the second a leading gap. Row 0 is 12 + 10 = 22 high and
    // column 0 is 10 + 40 = 50 wide, while column 1 stays 30 for a 10-wide node. b is centred in
    // that column: 50 + (30 - 10) / 2 = 60.
    assertEquals(0, r0.getPosition(), 0);
    assertEquals(22, r0.getHeight(), 0);
    assertEquals(22, r1.getPosition(), 0);
    assertEquals(50, r1.getHeight(), 0);
    assertEquals(50, c0.getWidth(), 0);
    assertEquals(50, c1.getPosition(), 0);
    assertEquals(30, c1.getWidth(), 0);
    assertBox(a, 10, 12, 40, 10);
    assertBox(b, 60, 22, 10, 50);
    assertEquals(2, g.nodeCount());

    // Without a core layouter the nested layout declines the graph.
    assertFalse(new NestedLayout(null).canLayout(g));
  }

  @Test
  public void nestedPlacementGoesByLocationAndGroupsFollowTheirFirstChild() {
    GridModel model = grid();
    Row r0 = model.addRow(100, 0, 0);
    Row r1 = model.addRow(100, 0, 0);
    Column c0 = model.addColumn(100, 0, 0);
    Column c1 = model.addColumn(100, 0, 0);
    r1.setPosition(100);
    c1.setPosition(100);
    Node spanning = box(g, 30, 150, 10, 10);
    Node free = box(g, 150, 150, 10, 10);
    Node group = box(g, 0, 0, 30, 30);
    Node child = box(g, 5, 5, 10, 10);
    g.setGroupNode(group);
    map(g, GroupKeys.PARENT_KEY).set(child, group);
    IntPropertyMap entries = map(g, GridModel.NODE_ENTRY_KEY);
    // The spanning node's centre (35, 155) lies in row 1, column 0, and it ends centred there at
    // (50, 150). The free node, which has no entry, is centred in the cell holding its own centre.
    entries.set(spanning, new NodeEntry(new Cell(r0, c1), new Cell(r1, c0)));
    entries.set(child, new NodeEntry(new Cell(r0, c1)));
    g.createEdge(child, free);

    new NestedLayout(core).doLayout(g);

    assertBox(spanning, 45, 145, 10, 10);
    assertBox(free, 145, 145, 10, 10);
    // The group takes its child's cell and is centred at (150, 50), and the child keeps its (5, 5)
    // offset inside the group.
    assertBox(group, 135, 35, 30, 30);
    assertBox(child, 140, 40, 10, 10);
    assertEquals(4, g.nodeCount());
    assertEquals(1, g.edgeCount());
  }

  /**
   * Same setup as the first ForceLayouterTest case: repulsion 20 for one round.
   */
  private static ForceLayouter repelling() {
    ForceLayouter layouter = new ForceLayouter();
    layouter.setForces(Arrays.asList(new NodeRepulsionForce()));
    layouter.setLayoutSettings(new ForceContext(20, new Random()));
    layouter.setRounds(1);
    return layouter;
  }

  /** Two nodes 10 apart on a line and a third 10 below the first. */
  private static Node[] corner(LayoutGraph g) {
    return new Node[] {box(g, 0, 0, 0, 0), box(g, 10, 0, 0, 0), box(g, 0, 10, 0, 0)};
  }

  @Test
  public void eachCellIsLaidOutAloneAndWithoutAGridTheCoreRunsOnce() {
    Node[] n = corner(g);
    GridModel model = grid();
    Row r0 = model.addRow(0, 0, 0);
    Column c0 = model.addColumn(0, 0, 0);
    IntPropertyMap entries = map(g, GridModel.NODE_ENTRY_KEY);
    entries.set(n[0], new NodeEntry(new Cell(r0, c0)));
    entries.set(n[1], new NodeEntry(new Cell(r0, c0)));
    entries.set(n[2], new NodeEntry(new Cell(model.addRow(0, 0, 0), c0)));
    new NestedLayout(repelling()).doLayout(g);
    // the first two push each other apart along x, and the third, in its own cell, pushes nothing
    assertEquals(18, g.getX(n[1]) - g.getX(n[0]), 1e-9);
    assertEquals(g.getY(n[0]), g.getY(n[1]), 1e-9);

    LayoutGraph once = new LayoutGraph();
    Node[] m = corner(once);
    g = new LayoutGraph();
    Node[] nested = corner(g);
    repelling().doLayout(once);
    new NestedLayout(repelling()).doLayout(g);
    for (int i = 0; i < 3; i++) {
      assertBox(nested[i], once.getX(m[i]), once.getY(m[i]), 0, 0);
    }
    // Run without a grid, the third node pushes the first above y = -1. Inside its own cell the
    // third node does not do this.
    assertTrue(once.getY(m[0]) < -1);
  }

  @Test
  public void paddedGroupsFitTheirIncludedChildrenInsideTheirMargins() {
    Node group = box(g, 0, 0, 100, 100);
    Node c1 = box(g, 200, 200, 10, 10);
    Node c2 = box(g, 300, 300, 10, 10);
    Node narrow = box(g, 500, 0, 50, 50);
    Node k = box(g, 0, 0, 10, 20);
    Node left = box(g, 900, 900, 10, 10);
    g.createEdge(c1, c2);
    IntPropertyMap parents = map(g, GroupKeys.PARENT_KEY);
    IntPropertyMap padded = map(g, PaddingKeys.PADDED_GROUP_KEY);
    IntPropertyMap included = map(g, LayoutKeys.INCLUDED_NODES_KEY);
    // Both groups are padded, and every child except left is included.
    for (Node n : Arrays.asList(group, narrow)) {
      g.setGroupNode(n);
      padded.setBool(n, true);
    }
    for (Node n : Arrays.asList(c1, c2, k, left)) {
      parents.set(n, n == c1 || n == c2 ? group : narrow);
      included.setBool(n, n != left);
    }
    map(g, GroupKeys.MARGINS_KEY).set(narrow, new Margins(10, 0, 0, 0));

    new PaddedLayout().doLayout(g);

    // default margins of 5: the children's 110 x 110 box is scaled by 90 / 110 into (5, 5)
    double s = 90.0 / 110;
    assertBox(c1, 5, 5, 10 * s, 10 * s);
    assertBox(c2, 5 + 100 * s, 5 + 100 * s, 10 * s, 10 * s);
    assertBox(group, 0, 0, 100, 100);
    // a left margin of 10 leaves 40 x 50: scaled by 2.5 and centred along x
    assertBox(k, 517.5, 0, 25, 50);
    // left is not included, so it keeps its box. The edge between c1 and c2 survives.
    assertBox(left, 900, 900, 10, 10);
    assertEquals(6, g.nodeCount());
    assertEquals(c2, g.edges().edge().target());
  }

  @Test
  public void aFlatGraphKeepsTheCoreResult() {
    Node[] n = corner(g);
    LayoutGraph once = new LayoutGraph();
    Node[] m = corner(once);
    repelling().doLayout(once);
    new PaddedLayout(repelling()).doLayout(g);
    for (int i = 0; i < 3; i++) {
      assertBox(n[i], once.getX(m[i]), once.getY(m[i]), 0, 0);
    }
  }
}

/*
 * Lays out a graph that carries a grid of rows and columns by giving each top-level node a cell,
 * laying out each cell's nodes separately, then resizing the grid to fit. doLayout resolves a
 * Placement for every child of the hierarchy root, copies it to that group's descendants, and
 * partitions the graph by those placements. The default layout runs once per distinct placement
 * while the partition restricts the graph, and each result's size is kept in a LayoutBounds. Row
 * heights and column widths grow from their minimums to the largest size they hold, positions are
 * summed, and every LayoutBounds is recentred last.
 */
package graph.layout.force;

import app.geom.LayoutRect;
import app.geom.Point;
import graph.layout.LayoutContext;
import app.layout.LayoutGraph;
import graph.layout.Layouter;
import graph.layout.grid.Cell;
import graph.layout.grid.Column;
import graph.layout.grid.GridModel;
import graph.layout.grid.NodeEntry;
import graph.layout.grid.Row;
import graph.layout.group.Hierarchy;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import graph.lookup.NodeIterator;
import app.lookup.NodeList;
import app.lookup.PropertyMap;
import graph.util.GraphPartition;
import app.util.Maps;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class NestedLayout extends Layouter {

  private boolean nested = true;

  public NestedLayout(LayoutContext context) {
    super(context);
  }

  public boolean isNested() {
    return nested;
  }

  public void setNested(boolean nested) {
    this.nested = nested;
  }

  public boolean canLayout(LayoutGraph graph) {
    // True only when a core context is set and that context itself accepts the graph.
    if (getContext() != null && getContext().canLayout(graph)) {
      return true;
    }
    return false;
  }

  private static LayoutRect cellRect(Row row, Column column) {
    return new LayoutRect(column.getPosition(), row.getPosition(), column.getWidth(), row.getHeight());
  }

  // Picks the first cell whose bounds contain the point, else the first cell.
  private static Placement findPlacement(Point point, Collection cells) {
    // The collection must hold at least one cell, since the fallback reads its first element.
    for (Iterator it = cells.iterator(); it.hasNext();) {
      Cell cell = (Cell) it.next();
      if (cellRect(cell.getRow(), cell.getColumn()).contains(point)) {
        return new Placement(cell);
      }
    }
    return new Placement((Cell) cells.iterator().next());
  }

  private static boolean rowContains(Row row, Point point) {
    // Half-open interval: a point exactly at position plus height belongs to the next row, not
    // this one.
    return point.y >= row.getPosition() && point.y < row.getPosition() + row.getHeight();
  }

  private static boolean columnContains(Column col, Point p) {
    return (p.x >= col.getPosition() && p.x < col.getPosition() + col.getWidth());
  }

  private static Placement findCell(Point point, GridModel grid) {

    // Row and column are searched independently, so a point outside every row can still match a
    // column, with index 0 as the fallback on each axis.
    Row row = grid.getRow(0);
    Column col = grid.getColumn(0);

    for (NodeIterator it = grid.getRows().cursor(); it.ok(); it.next()) {
      Row r = (Row) it.current();
      if (rowContains(r, point)) {
        row = r;
        break;
      }
    }
    for (NodeIterator it = grid.getColumns().cursor(); it.ok(); it.next()) {
      Column column = (Column) it.current();
      if (columnContains(column, point)) {
        col = column;
        break;
      }
    }

    return new Placement(row, col);
  }

  private Placement resolvePlacement(Node v, LayoutGraph graph, GridModel model, Hierarchy structure) {

    PropertyMap placements = graph.getPropertyMap(GridModel.NODE_ENTRY_KEY);

    // A group with children takes the row and column of its first child's entry; this is skipped
    // when the first child has no entry, even if later children do.
    if (structure.isGroupNode(v)) {
      NodeArray children = structure.getChildren(v);
      if (!children.isEmpty() && placements.get(children.firstNode()) != null) {
        Node representant = children.firstNode();
        NodeEntry entry = (NodeEntry) placements.get(representant);
        return new Placement(entry.getRow(), entry.getColumn());
      }
    }

    NodeEntry entry = (NodeEntry) placements.get(v);
    if (entry != null) {
      // With nesting, a node spanning several cells goes to the cell holding its current location;
      // otherwise it keeps its entry's own row and column.
      if (nested && entry.isMultiCell()) {
        return findPlacement(graph.getLocation(v), entry.getCells());
      } else {
        return new Placement(entry.getRow(), entry.getColumn());
      }
    }

    // A node with no entry is placed by its location only when nesting is on; otherwise it lands
    // in row 0, column 0.
    if (nested) {
      return findCell(graph.getLocation(v), model);
    }

    return new Placement(model.getRow(0), model.getColumn(0));
  }

  public void doLayout(LayoutGraph graph) {

    GridModel model = GridModel.getModel(graph);
    if (model == null) {
      // Without a grid model the default layout runs once on the whole graph.
      layoutDefault(graph);
      return;
    }

    final IntPropertyMap placements = Maps.createNodeMap();

    // The set detects repeated placements and the list keeps first-seen order, so each distinct
    // placement is laid out once, in a stable order.
    HashSet visited = new HashSet();
    NodeList visitedls = new NodeList();

    Hierarchy hierarchy = new Hierarchy(graph);

    // Only direct children of the root are resolved; deeper nodes follow their top-level group.
    for (NodeCursor it = hierarchy.getChildren(hierarchy.getRoot()).nodes(); it.ok(); it.next()) {
      Node node = it.node();

      Placement entry = resolvePlacement(node, graph, model, hierarchy);
      placements.set(node, entry);

      if (visited.add(entry)) {
        visitedls.add(entry);
      }

      if (hierarchy.isGroupNode(node)) {
        // Every descendant shares its group's placement, so the partition keeps the whole group in
        // one cell.
        for (NodeCursor it2 = hierarchy.getDescendants(node).nodes(); it2.ok(); it2.next()) {
          Node descendant = it2.node();
          placements.set(descendant, entry);
        }
      }
    }
    hierarchy.dispose();

    GraphPartition partition = new GraphPartition(graph, placements);

    HashMap placementToDimension = new HashMap();

    // lay out each placement's nodes on their own and record the space they need
    for (NodeIterator it = visitedls.cursor(); it.ok(); it.next()) {
      Placement placement = (Placement) it.current();
      // The default layout sees only this placement's nodes, and the LayoutBounds is built before
      // restore so it measures that restricted result.
      partition.restrictTo(placement);
      layoutDefault(graph);
      placementToDimension.put(placement, new LayoutBounds(placement, graph));
    }

    // Brings back the full graph once every placement has been laid out and measured.
    partition.restore();

    // Both arrays are indexed by getIndex(), so every row and column index must lie between 0 and
    // the count minus one.
    double[] rowHeights = new double[model.getRows().size()];
    double[] colWidths = new double[model.getColumns().size()];

    for (NodeIterator it = model.getColumns().cursor(); it.ok(); it.next()) {
      Column column = (Column) it.current();
      int col = column.getIndex();
      colWidths[col] = column.getMinWidth();
    }

    for (NodeIterator it = model.getRows().cursor(); it.ok(); it.next()) {
      Row row = (Row) it.current();
      int r = row.getIndex();
      rowHeights[r] = row.getMinHeight();
    }

    for (NodeIterator it = visitedls.cursor(); it.ok(); it.next()) {
      Placement placement = (Placement) it.current();
      LayoutBounds dim = (LayoutBounds) placementToDimension.get(placement);

      int row = dim.getRowIndex();
      int col = dim.getColumnIndex();

      // Example: a row with minimum height 20 holding placements of height 35 and 50 ends up 50
      // high.
      rowHeights[row] = Math.max(rowHeights[row], dim.getHeight());
      colWidths[col] = Math.max(colWidths[col], dim.getWidth());
    }

    double[] rowPos = new double[rowHeights.length];
    // Running sums: heights 10, 20, 30 give row positions 0, 10, 30; the last height moves no
    // position, and with no rows the loop never runs.
    for (int i = 0; i < rowHeights.length - 1; ++i) {
      rowPos[i + 1] = rowPos[i] + rowHeights[i];
    }

    double[] colPos = new double[colWidths.length];
    for (int i = 0; i < colWidths.length - 1; ++i) {
      colPos[i + 1] = colPos[i] + colWidths[i];
    }

    // Writes the summed positions and final widths back into the model's columns.
    for (NodeIterator it = model.getColumns().cursor(); it.ok(); it.next()) {
      Column column = (Column) it.current();
      int col = column.getIndex();
      column.setPosition(colPos[col]);
      column.setWidth(colWidths[col]);
    }

    // Writes the summed positions and final heights back into the model's rows.
    for (NodeIterator it = model.getRows().cursor(); it.ok(); it.next()) {
      Row row = (Row) it.current();
      int r = row.getIndex();
      row.setPosition(rowPos[r]);
      row.setHeight(rowHeights[r]);
    }

    // Recentring runs only after every row and column has its final position and size.
    for (NodeIterator it = visitedls.cursor(); it.ok(); it.next()) {
      Placement placement = (Placement) it.current();
      LayoutBounds dim = (LayoutBounds) placementToDimension.get(placement);
      dim.recenter();
    }
  }
}

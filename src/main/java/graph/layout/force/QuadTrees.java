/*
 * Builds the cell grid over the current positions of a layout state's nodes.
 */
package graph.layout.force;

import app.lookup.Node;
import app.lookup.NodeCursor;
import graph.layout.force.engine.cells.CellGrid;

final class QuadTrees {

  /** Side of one cell. */
  static final double CELL_SIZE = 100.0;

  static CellGrid build(LayoutState state) {
    double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
    double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
    for (NodeCursor nc = state.getGraph().nodes(); nc.ok(); nc.next()) {
      ForceNode f = state.getForceNode(nc.node());
      minX = Math.min(minX, f.getX());
      minY = Math.min(minY, f.getY());
      maxX = Math.max(maxX, f.getX());
      maxY = Math.max(maxY, f.getY());
    }
    CellGrid grid = new CellGrid(minX, minY, CELL_SIZE,
        (int) ((maxX - minX) / CELL_SIZE) + 1, (int) ((maxY - minY) / CELL_SIZE) + 1);
    for (NodeCursor nc = state.getGraph().nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();
      ForceNode f = state.getForceNode(n);
      grid.cellAt(f.getX(), f.getY()).getNodes().add(n);
    }
    return grid;
  }
}

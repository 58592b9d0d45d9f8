/*
 * Builds the cell grid over the current positions of a layout state's nodes.
 */
package graph.layout.force;

import app.lookup.Node;
import app.lookup.NodeCursor;
import graph.layout.force.engine.cells.CellGrid;

final class QuadTrees {

  /** Least side of one cell; a wider spread gets wider cells, at most 101 to a side. */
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
    double size = Math.max(CELL_SIZE, Math.max(maxX - minX, maxY - minY) / 100);
    CellGrid grid = new CellGrid(minX, minY, size,
        (int) ((maxX - minX) / size) + 1, (int) ((maxY - minY) / size) + 1);
    for (NodeCursor nc = state.getGraph().nodes(); nc.ok(); nc.next()) {
      Node n = nc.node();
      ForceNode f = state.getForceNode(n);
      grid.cellAt(f.getX(), f.getY()).getNodes().add(n);
    }
    return grid;
  }
}

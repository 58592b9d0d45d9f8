/*
 * The cells a node is assigned to. Its row and column are those of its first cell.
 */
package graph.layout.grid;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class NodeEntry {

  private final List<Cell> cells;

  public NodeEntry(Cell... cells) {
    this.cells = Arrays.asList(cells);
  }

  public Row getRow() {
    return cells.get(0).getRow();
  }

  public Column getColumn() {
    return cells.get(0).getColumn();
  }

  public boolean isMultiCell() {
    return cells.size() > 1;
  }

  public Collection<Cell> getCells() {
    return cells;
  }
}

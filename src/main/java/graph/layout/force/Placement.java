/*
 * The cell a node is laid out in, compared by its row and column, so that two placements of the
 * same cell are equal.
 */
package graph.layout.force;

import graph.layout.grid.Cell;
import graph.layout.grid.Column;
import graph.layout.grid.Row;

class Placement extends Cell {

  Placement(Row row, Column column) {
    super(row, column);
  }

  Placement(Cell cell) {
    this(cell.getRow(), cell.getColumn());
  }

  public boolean equals(Object o) {
    return o instanceof Placement && ((Placement) o).getRow() == getRow()
      && ((Placement) o).getColumn() == getColumn();
  }

  public int hashCode() {
    return 31 * getRow().hashCode() + getColumn().hashCode();
  }
}

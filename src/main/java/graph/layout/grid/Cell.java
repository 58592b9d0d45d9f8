/*
 * One cell of a grid: where a row and a column cross.
 */
package graph.layout.grid;

public class Cell {

  private final Row row;
  private final Column column;

  public Cell(Row row, Column column) {
    this.row = row;
    this.column = column;
  }

  public Row getRow() {
    return row;
  }

  public Column getColumn() {
    return column;
  }
}

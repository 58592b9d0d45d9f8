/*
 * A grid of square cells over the layout plane, one level deep: cells hold nodes, not smaller
 * cells.
 */
package graph.layout.force.engine.cells;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CellGrid {

  private final double x;
  private final double y;
  private final double size;
  private final Cell[][] cells;

  /** A grid of columns by rows cells of the given size, its upper-left corner at (x, y). */
  public CellGrid(double x, double y, double size, int columns, int rows) {
    this.x = x;
    this.y = y;
    this.size = size;
    cells = new Cell[columns][rows];
    for (int i = 0; i < columns; i++) {
      for (int j = 0; j < rows; j++) {
        cells[i][j] = new Cell(i, j, x + (i + 0.5) * size, y + (j + 0.5) * size);
      }
    }
  }

  /** The cell that holds the point. */
  public Cell cellAt(double px, double py) {
    return cells[(int) ((px - x) / size)][(int) ((py - y) / size)];
  }

  /** The cells a region is divided into; the cells of a one-level grid are not divided. */
  public List<Cell> getCells(Region region) {
    return Collections.emptyList();
  }

  /** The up to eight cells around a cell. */
  public List<Cell> getNeighbours(Region region) {
    Cell cell = (Cell) region;
    List<Cell> list = new ArrayList<>();
    for (int i = Math.max(0, cell.column - 1); i <= Math.min(cells.length - 1, cell.column + 1); i++) {
      for (int j = Math.max(0, cell.row - 1); j <= Math.min(cells[i].length - 1, cell.row + 1); j++) {
        if (cells[i][j] != cell) {
          list.add(cells[i][j]);
        }
      }
    }
    return list;
  }

  public Region[][] getRegions() {
    return cells;
  }
}

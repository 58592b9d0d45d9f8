/*
 * One cell of a CellGrid: the nodes whose positions fall inside it. Seen from outside, a cell acts
 * as one body at its centre whose weight is its node count. The grid has one level, so every cell
 * lies at depth 0, its own depth limit.
 */
package graph.layout.force.engine.cells;

import app.lookup.Node;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Cell implements Region {

  private final List<Node> nodes = new ArrayList<>();
  final int column;
  final int row;
  private final double centerX;
  private final double centerY;

  Cell(int column, int row, double centerX, double centerY) {
    this.column = column;
    this.row = row;
    this.centerX = centerX;
    this.centerY = centerY;
  }

  public List<Node> getNodes() {
    return nodes;
  }

  public Region getGraph() {
    return this;
  }

  public Collection<Node> getAllNodes() {
    return nodes;
  }

  public int getDepth() {
    return 0;
  }

  public int getDepthLimit() {
    return 0;
  }

  public int getWeight() {
    return nodes.size();
  }

  public double getCenterX() {
    return centerX;
  }

  public double getCenterY() {
    return centerY;
  }

  public double getCenterZ() {
    return 0;
  }
}

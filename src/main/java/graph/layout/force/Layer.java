/*
 * One layer (or row) of a layered layout: its index, the coordinate it lies at, its size along
 * that axis, and the limits the nodes before and after it set.
 */
package graph.layout.force;

import java.util.ArrayList;
import java.util.List;

class Layer {

  protected final Border size;
  private final int index;
  double coordinate;
  protected double leadingLimit = Double.NEGATIVE_INFINITY;
  protected double trailingLimit = Double.POSITIVE_INFINITY;
  protected final List<ForceNode> leadingNodes = new ArrayList<>();
  protected final List<ForceNode> trailingNodes = new ArrayList<>();

  Layer(Border size, int index) {
    this.size = size;
    this.index = index;
  }

  int getIndex() {
    return index;
  }

  double getCoordinate() {
    return coordinate;
  }
}

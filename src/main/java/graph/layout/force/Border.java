/*
 * The size of a layer across its axis.
 */
package graph.layout.force;

class Border {

  private double width;

  Border(double width) {
    this.width = width;
  }

  double getWidth() {
    return width;
  }

  void setWidth(double width) {
    this.width = width;
  }
}

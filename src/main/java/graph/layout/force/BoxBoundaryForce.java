/*
 * Keeps nodes inside a rectangle by returning a push toward its centre for nodes that enter the
 * padding band along its border. The rectangle minus padding on every side forms an inner box that
 * exerts no force; beyond it, side regions push in proportion to the overshoot over padding, while
 * corner regions go through applyEdgeForce, which blends both axes with a rounding set by ratio.
 * Every setter recomputes the stored centre, and alignCenter moves a whole group onto it.
 */
package graph.layout.force;

import app.lookup.NodeCursor;

public class BoxBoundaryForce implements Force, BoundsAware {

  private double ratio = 0.5;
  private double padding = 50;
  private double width;
  private double height;
  private double x;
  private double y;
  /**
   * Initializers run while the fields are still zero, so the centre starts at the origin until
   * setBounds or a setter runs.
   */
  private double centerX = x + (width / 2);
  private double centerY = y + (height / 2);

  @Override
  public void setBounds(double x, double y, double width, double height) {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.centerX = this.x + (this.width / 2);
    this.centerY = this.y + (this.height / 2);
  }

  public double getPadding() {
    return padding;
  }

  public void setPadding(double padding) {
    this.padding = padding;
  }

  public double getRatio() {
    return ratio;
  }

  public void setRatio(double ratio) {
    this.ratio = ratio;
  }

  public double getHeight() {
    return height;
  }

  public void setHeight(double height) {
    this.height = height;
    this.centerY = y + (this.height / 2);
  }

  public double getWidth() {
    return width;
  }

  public void setWidth(double width) {
    this.width = width;
    this.centerX = x + (this.width / 2);
  }

  public double getX() {
    return x;
  }

  public void setX(double x) {
    this.x = x;
    this.centerX = x + (this.width / 2);
  }

  public double getY() {
    return y;
  }

  public void setY(double y) {
    this.y = y;
    this.centerY = y + (this.height / 2);
  }

  public BoxBoundaryForce() {
  }

  public BoxBoundaryForce(double x, double y, double width, double height, double padding) {
    setBounds(x, y, width, height);
    this.padding = padding;
  }

  public Position applyForce(ForceNode node, ForceContext context, ForceVector result) {

    // An unset or empty box exerts no force.
    if (width <= 0 || height <= 0) {
      return result;
    }

    Position nodePosition = node.getPosition();

    // Half-size of the inner box: width 300 with padding 50 gives 100.
    double cornerShiftX = (width - 2 * padding) / 2;
    double cornerShiftY = (height - 2 * padding) / 2;

    // Positive when the node's coordinate is smaller than the centre's.
    double mx = centerX - nodePosition.getX();
    double my = centerY - nodePosition.getY();

    // Corner regions lie past the inner box on both axes; the arguments are the distances past the
    // nearest inner corner.
    if (-mx > cornerShiftX && -my > cornerShiftY) {
      applyEdgeForce(nodePosition.getX() - (centerX + cornerShiftX), nodePosition.getY() - (centerY + cornerShiftY), result);
    } else if (mx > cornerShiftX && -my > cornerShiftY) {
      applyEdgeForce(-nodePosition.getX() + (centerX - cornerShiftX), nodePosition.getY() - (centerY + cornerShiftY), result);
      result.setX(-result.getX());
    } else if (mx > cornerShiftX && my > cornerShiftY) {
      applyEdgeForce(-nodePosition.getX() + (centerX - cornerShiftX), -nodePosition.getY() + (centerY - cornerShiftY), result);
      result.setX(-result.getX());
      result.setY(-result.getY());
    } else if (-mx > cornerShiftX && my > cornerShiftY) {
      applyEdgeForce(nodePosition.getX() - (centerX + cornerShiftX), -nodePosition.getY() + (centerY - cornerShiftY), result);
      result.setY(-result.getY());
    } else {
      // Example: box at x 0 with width 300 and padding 50, node at x 20: mx is 130, above 100,
      // giving 30 / 50 = 0.6, and the method returns before checking the vertical axis.
      if (mx > 0) {
        if (mx > cornerShiftX) {
          result.setX((mx - cornerShiftX) / padding);
          return result;
        }
        // Inside the inner band on this axis the term is zero and the vertical axis is checked
        // next.
        result.setX(0); // no shift
      } else if (-mx > cornerShiftX) {
        result.setX((mx + cornerShiftX) / padding);
        return result;
      } else {
        result.setX(0);
      }

      if (my > 0) {
        if (my > cornerShiftY) {
          result.setY((my - cornerShiftY) / padding);
          return result;
        }
        result.setY(0);
      } else if (-my > cornerShiftY) {
        result.setY((my + cornerShiftY) / padding);
        return result;
      } else {
        result.setY(0);
      }
    }

    return result;
  }

  private void applyEdgeForce(double x, double y, ForceVector result) {
    double x_add = 0;
    double y_add = 0;
    // py is the size of the rounded corner zone; the defaults give 25.
    double py = ratio * padding;
    // When one distance exceeds the other by at least py, only that axis gets a term, its negated
    // distance over padding.
    if (x - py >= y) {
      x_add = -x / padding;
    } else if (y - py >= x) {
      y_add = -y / padding;
    } else if ((x < py && y < py)
        && Math.sqrt(x * x + y * y) <= py) {
      x_add = -x / padding;
      y_add = -y / padding;
    } else {
      // Between those zones g, built from the mean of the two distances, gives a common target and
      // k scales both terms so the push turns smoothly between the axes.
      double g = (x + y) / 2 - Math.sqrt((py * py) - ((x - y) * (x - y)) / 2) * 0.7071067811865476;

      double k = (g + py) / (padding * py);
      x_add = (g - x) * k;
      y_add = (g - y) * k;
    }
    // x_add goes to setX and y_add to setY.
    result.setX(x_add);
    result.setY(y_add);
  }

  // Moves all nodes of the group so that its center matches the box center.
  public void alignCenter(ForceContext context, NodeGroup node) {
    // The offset is computed once, so every node moves by the same amount and the group keeps its
    // shape.
    double deltaX = centerX - node.getCenterX();
    double deltaY = centerY - node.getCenterY();
    for (NodeCursor it2 = node.getGraph().nodes(); it2.ok(); it2.next()) {
      NodeAdapter node2 = node.getNodeAdapter(it2.node());
      node2.setX(node2.getX() + deltaX);
      node2.setY(node2.getY() + deltaY);
    }
  }
}

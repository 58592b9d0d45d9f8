/*
 * A row of a grid: a horizontal band at a y position with a height, at least its minimum height.
 * Its insets are the top and bottom margins of its cells.
 */
package graph.layout.grid;

public class Row extends Lane {

  private final int index;
  private final double minHeight;
  private double position;
  private double height;

  Row(int index, double minHeight, double topMargin, double bottomMargin) {
    super(topMargin, bottomMargin);
    this.index = index;
    this.minHeight = minHeight;
    this.height = minHeight;
  }

  public int getIndex() {
    return index;
  }

  public double getMinHeight() {
    return minHeight;
  }

  public double getPosition() {
    return position;
  }

  public void setPosition(double position) {
    this.position = position;
  }

  public double getHeight() {
    return height;
  }

  public void setHeight(double height) {
    this.height = height;
  }

  public double topMargin() {
    return getLeadingInset();
  }

  public double bottomMargin() {
    return getTrailingInset();
  }

  /** The height in whole grid points. */
  public int count() {
    return (int) Math.ceil(height);
  }
}

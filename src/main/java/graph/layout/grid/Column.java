/*
 * A column of a grid: a vertical band at an x position with a width, at least its minimum width.
 * Its insets are the left and right margins of its cells.
 */
package graph.layout.grid;

public class Column extends Lane {

  private final int index;
  private final double minWidth;
  private double position;
  private double width;

  Column(int index, double minWidth, double leftMargin, double rightMargin) {
    super(leftMargin, rightMargin);
    this.index = index;
    this.minWidth = minWidth;
    this.width = minWidth;
  }

  public int getIndex() {
    return index;
  }

  public double getMinWidth() {
    return minWidth;
  }

  public double getPosition() {
    return position;
  }

  public void setPosition(double position) {
    this.position = position;
  }

  public double getWidth() {
    return width;
  }

  public void setWidth(double width) {
    this.width = width;
  }

  public double leftMargin() {
    return getLeadingInset();
  }

  public double rightMargin() {
    return getTrailingInset();
  }

  /** The width in whole grid points. */
  public int count() {
    return (int) Math.ceil(width);
  }
}

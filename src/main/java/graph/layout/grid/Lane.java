/*
 * A lane of a grid with the insets at its leading and trailing side.
 */
package graph.layout.grid;

public class Lane {

  private final double leadingInset;
  private final double trailingInset;

  public Lane(double leadingInset, double trailingInset) {
    this.leadingInset = leadingInset;
    this.trailingInset = trailingInset;
  }

  public double getLeadingInset() {
    return leadingInset;
  }

  public double getTrailingInset() {
    return trailingInset;
  }
}

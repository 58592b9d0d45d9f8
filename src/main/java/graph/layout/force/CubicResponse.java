/*
 * Returns x cubed for positive inputs and 0 otherwise, e.g. 2 gives 8.
 */
package graph.layout.force;

class CubicResponse implements ResponseFunction{
  public double evaluate(double x) {
    if (isClamped(x)) return 0; else return x*x*x;
  }

  public boolean isClamped(double x) { return x<=0; }

  public String getName() {
    return "Cubic";
  }
}

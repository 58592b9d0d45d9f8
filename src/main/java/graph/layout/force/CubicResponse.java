/*
 * Returns p0 cubed for positive inputs and 0 otherwise, e.g. 2 gives 8.
 */
package graph.layout.force;

class CubicResponse implements ResponseFunction{
  public double evaluate(double p0) {
    if (isClamped(p0)) return 0; else return p0*p0*p0;
  }

  public boolean isClamped(double p0) { return p0<=0; }

  public String getName() {
    return "Cubic";
  }
}

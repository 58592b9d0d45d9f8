/*
 * Returns p0 squared for positive inputs and 0 otherwise, e.g. 3 gives 9.
 */
package graph.layout.force;

class QuadraticResponse implements ResponseFunction{
  public double evaluate(double p0) {
    if (isClamped(p0)) return 0; else return p0*p0;
  }

  public boolean isClamped(double p0) {
    return p0 <= 0;
  }

  public String getName() {
    return "Quad";
  }


}

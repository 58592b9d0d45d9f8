/*
 * Returns x squared for positive inputs and 0 otherwise, e.g. 3 gives 9.
 */
package graph.layout.force;

class QuadraticResponse implements ResponseFunction{
  public double evaluate(double x) {
    if (isClamped(x)) return 0; else return x*x;
  }

  public boolean isClamped(double x) {
    return x <= 0;
  }

  public String getName() {
    return "Quad";
  }


}

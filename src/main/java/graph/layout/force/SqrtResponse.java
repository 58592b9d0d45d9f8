/*
 * Returns the square root of positive inputs and 0 otherwise, e.g. 4 gives 2.
 */
package graph.layout.force;

class SqrtResponse implements ResponseFunction{
  public double evaluate(double x) {
    if (isClamped(x)) return 0; else return Math.sqrt(x);
  }

  public boolean isClamped(double x) { return x<=0; }

  public String getName() {
    return "Sqrt";
  }
}

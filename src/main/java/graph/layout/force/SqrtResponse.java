/*
 * Returns the square root of positive inputs and 0 otherwise, e.g. 4 gives 2.
 */
package graph.layout.force;

class SqrtResponse implements ResponseFunction{
  public double evaluate(double p0) {
    if (isClamped(p0)) return 0; else return Math.sqrt(p0);
  }

  public boolean isClamped(double p0) { return p0<=0; }

  public String getName() {
    return "Sqrt";
  }
}

/*
 * Returns -2 * x + 1 below 0.5 and 0 from 0.5 up; e.g. 0 gives 1 and 0.25 gives 0.5.
 */
package graph.layout.force;

class NegativeLinearResponse implements ResponseFunction{
  public double evaluate(double x) {
    if (isClamped(x)) return 0; else return -2 * x + 1;
  }

  public boolean isClamped(double x) { return x>=0.5; }

  public String getName() {
    return "Linear 0.5 NEG";
  }
}

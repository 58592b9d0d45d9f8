/*
 * Returns -2 * p0 + 1 below 0.5 and 0 from 0.5 up; e.g. 0 gives 1 and 0.25 gives 0.5.
 */
package graph.layout.force;

class NegativeLinearResponse implements ResponseFunction{
  public double evaluate(double p0) {
    if (isClamped(p0)) return 0; else return -2 * p0 + 1;
  }

  public boolean isClamped(double p0) { return p0>=0.5; }

  public String getName() {
    return "Linear 0.5 NEG";
  }
}

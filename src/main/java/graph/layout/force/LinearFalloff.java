/*
 * Response curve that is 0 up to 0.5 and then rises linearly, so 0.75 gives 0.5 and 1.0 gives 1.0.
 */
package graph.layout.force;

class LinearFalloff implements ResponseFunction {
  public double evaluate(double len) {
    if (isClamped(len))
      return 0.0D; 
    return 2.0D * len - 1.0D;
  }
  
  public boolean isClamped(double len) {
    return (len <= 0.5D);
  }
  
  public String getName() {
    return "Linear 0.5";
  }
}

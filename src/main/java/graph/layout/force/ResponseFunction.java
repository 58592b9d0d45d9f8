/*
 * Maps an input to a response; implementations return 0 wherever isClamped holds.
 */
package graph.layout.force;

interface ResponseFunction {
  
  public double evaluate(double domain);

  public boolean isClamped(double domain);
  
  public String getName();
  
}

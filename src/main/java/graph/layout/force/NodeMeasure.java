package graph.layout.force;

/**
 * Strategy on how to measure the mass of a node
 * 
 */
interface NodeMeasure {
  
  /** Return the mass of the given node. */
  public double measure(ForceNode n, ForceContext context);
  
}

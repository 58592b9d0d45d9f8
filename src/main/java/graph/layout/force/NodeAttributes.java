package graph.layout.force;

import app.lookup.Node;

/**
 * Node attributes for use by force-directed layouts.
 */
interface NodeAttributes {

  /**
   * Returns the weight for a node.
   */
  public double getWeight(Node node);

  /**
   * Returns the size for a node.
   */
  public double getSize(Node node);
  
  /** Return an int with the level of the node. */
  public int getLevel(Node n);
  
}

package graph.layout.force;

import java.util.List;

/**
 * Interface of an object that configures a force-directed layout.
 */
interface LayoutConfigurer {
  
  /** Sets the ForceContext to be used. */
  public void setLayoutSettings(ForceContext context);
  
  
  // == Force and Metric functions =========================================
  
  //----------------------------------------------------------------------------
  /**
   * Sets the current force function.
   *                          
   * @param function  force function to be used.
   */
  public void setForce(ForceFunction function);
  
  //----------------------------------------------------------------------------
  /**
   * Sets the list of forces.
   *
   * @param forces  list of forces
   * @see #setMetric(NodeMeasure)
   */
  public void setForces(List forces);
  //----------------------------------------------------------------------------
  /**
   * Sets the metric used to measure nodes.
   *
   * @param metric metric used.
   */
  public void setMetric(NodeMeasure metric);

  /**
   * Reinitializes the internal data of this object.
   */
  public void reset();
  
  
}

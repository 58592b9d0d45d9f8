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
   * @param d  force function to be used.
   */
  public void setForce(ForceFunction d);
  
  //----------------------------------------------------------------------------
  /**
   * Sets the list of forces.
   *
   * @param p0  list of forces
   * @see #setMetric(NodeMeasure)
   */
  public void setForces(List p0);
  //----------------------------------------------------------------------------
  /**
   * Sets the metric used to measure nodes.
   *
   * @param m      metric used.
   */
  public void setMetric(NodeMeasure m);

  /**
   * Reinitializes the internal data of this object.
   */
  public void reset();
  
  
}

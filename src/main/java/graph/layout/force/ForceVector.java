/*
 * Declares the mutable vector that the forces in this package write into. addXYZ accumulates a
 * contribution, setXYZ and set overwrite it, clear resets it, and normalize, scale and limitLength
 * reshape it. Forces receive such a vector and return it, so one instance can carry results
 * between calls.
 */
package graph.layout.force;

/**
 * <code>ForceVector</code> is a <code>Position</code> that provides several convenience methods for modifying 
 * it when it is used as a force, that is, a direction and a norm. 
 * This kind of vector is used by {@link Force#applyForce} to build the force on a layout node.
 */
public interface ForceVector extends Position {
  
  /** Sets this vector to a null vector. */
  public void clear();
  
  /** Sets this vector to the given position. */
  public void	set(Position v);
  
  public void   setXYZ(double x, double y, double z);
  
  public void	addScaled(Position v, double factor);
  
  public void	normalize();
  
  public void 	setY(double v);

  public void 	setZ(double v);

  public void 	scale(double v);

  public void 	limitLength(double v);
  
  public void 	addXYZ(double x, double y, double z);

  /**
   * Sets the x value.
   * 
   * @param r x.
   */
  public void setX(double r);
}

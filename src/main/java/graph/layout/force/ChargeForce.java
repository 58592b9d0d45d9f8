/*
 * Builds a force for one element from its position and passes it to the element's applyForce. The
 * position is added to the given vector and the sum is normalized. The normalized vector is then
 * scaled by (1 - ratio) * length * strength.
 */
package graph.layout.force;

// -----------------------------------------------------------------------------
/**
 * Force function that points along a node's position, scaled by the node's
 * length, its ratio and the strength of this force.
 */
class ChargeForce implements ForceFunction {
  // -- Fields --
  private double strength;

  // -- Constructors --

  /** Creates a new ChargeForce.  Sets the strength to 100.0 */
  ChargeForce() {
    this(100);
  }

  /**
   * Creates a ChargeForce defined by the given strength.
   * 
   * @param strength strength of force.
   */
  ChargeForce(double strength) {
    this.strength = strength;
  }

  // -- ChargeForce API --

  /**
   * Returns the strength of this force.
   * 
   * @return strength of this force.
   */
  public double getStrength() {
    return strength;
  }

  /**
   * Sets the strength of this force function.
   * 
   * @param d strength of force function.
   */
  public void setStrength(double d) {
    strength = d;
  }

  // -- Force API --

  /**
   * Applies the force function to the given element. Does nothing if the
   * element's squared length is 0, its ratio is 1.0 or its position is a
   * dummy.
   * 
   * @param n element to apply force function to.
   * @param context settings of the layout.
   * @param v vector used to build the force.
   */
  public void apply(ForceNode n, ForceContext context, ForceVector v) {
    if (n.getLengthSquared() == 0) {
      return;
    } else if (n.getRatio() == 1.0) {
      return; // don't try to move this node
    }
    // Example: squared length 4, ratio 0.5 and strength 100 give len 2 and a scale of 0.5 * 2 * 100 =
    // 100.
    double len = Math.sqrt(n.getLengthSquared());
    if (len == 0f) {
      return;
    }
    Position a = n.getPosition();
    if (a.isDummy()) {
      return;
    }
    // The position is added to whatever v already holds, so a non-empty v changes the direction
    // before it is normalized.
    v.addXYZ(a.getX(), a.getY(), a.getZ());
    v.normalize();
    v.scale((1 - n.getRatio()) * len * strength);
    n.applyForce(v);
  }

}

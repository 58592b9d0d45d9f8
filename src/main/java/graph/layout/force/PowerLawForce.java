/*
 * Pulls a layout node toward the node returned by other() and adds the pull into the given vector
 * rather than replacing it. The pull grows with how far the distance exceeds half the other node's
 * radius, raised to the configurable exponent. It is increased when the other node is heavy.
 * Nothing is added when the other node is missing or fixed, or when the node is within that half
 * radius.
 */
package graph.layout.force;

/**
 * An energy model based on the spring distance to the other end node.
 * 
 * @see MathUtil
 */
final class PowerLawForce implements Force {
  private int exponent = 1;

  /**
   * Returns the exponent of this energy model. The exponent defaults to 1, that
   * is, the spring force is linear with regard to the spring distance.
   * 
   * @see graph.layout.force.PowerLawForce#setExponent(int)
   */
  public int getExponent() {
    return this.exponent;
  }

  /**
   * Sets the exponent of this energy model. The exponent defaults to 1, that
   * is, the spring force is linear with regard to the spring distance.
   * 
   * @see graph.layout.force.PowerLawForce#getExponent
   */
  public void setExponent(int i) {
    exponent = i;
  }

  public Position applyForce(ForceNode node, ForceContext context, ForceVector rc) {
    int overrun = Constants.mode;
    double fx, fy, fz;
    double len, stretch, rest_len;
    ForceNode other;

    if (null == (other = node.other()) || other.isFixed()) {
      // other.isFixed() => other node is fixed
      return rc;
    }

    // vector from position of node to other end node
    Position a = node.getPosition();
    Position b = other.getPosition();
    fx = b.getX() - a.getX();
    fy = b.getY() - a.getY();
    fz = b.getZ() - a.getZ();

    len = Math.sqrt(fx * fx + fy * fy + fz * fz);
    stretch = len - 0.5 * other.getRadius();
    // if we're closer than half the radius don't pull
    if (stretch < MIN_DISTANCE) {
      return rc;
    }
    rest_len = 0.5 * other.getRadius();
    // set rest length, if 0 we change it.
    if (rest_len == 0) {
      rest_len = MIN_DISTANCE;
    }
    // create force, point direction, scale with forcevalue
    double forcevalue = 0;
    // The vector (fx, fy, fz) has length len, so the added force has length (stretch /
    // rest_len)^exponent. Example: len 10 and radius 4 give stretch 8 and rest_len 2. Exponent 1
    // gives forcevalue 0.4 and a force of length 4; exponent 2 gives 1.6 and length 16.
    switch (exponent) {
      case 1: // linear => fast implementation
        forcevalue = stretch / (rest_len * len);
        // When overrun is nonzero the break is skipped and control falls through, so the next case
        // overwrites forcevalue.
        if (overrun == 0) {
          break;
        }
      case 2:
        forcevalue = stretch * stretch
            / (rest_len * rest_len * len);
        if (overrun == 0) {
          break;
        }
      default: // general implementation
        forcevalue = MathUtil.power(stretch / rest_len, exponent) / len;
        break;
    }
    // if the mass is larger than the radius, scale the force up
    if (other.getMass() > other.getRadius()) {
      // Example: mass 16 and radius 4 multiply the force by sqrt(4) = 2. A zero radius counts as
      // MIN_DISTANCE, as a zero rest length does.
      forcevalue *= Math.sqrt(other.getMass() / Math.max(other.getRadius(), MIN_DISTANCE));
    }
    rc.addXYZ(fx * forcevalue, fy * forcevalue, fz * forcevalue);
    return rc;
  } // End applyForce
} // End Class

/*
 * Pulls a layout node toward the node returned by other(). The force added into rc has length
 * stretch / rest_len, where stretch is the distance minus half the other node's radius and
 * rest_len is that half radius. Nothing is added when the other node is missing or fixed, or when
 * stretch is below MIN_DISTANCE.
 */
package graph.layout.force;

/**
 * Linear spring force towards the other end node.
 */
final class SpringForce implements Force {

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
    // Fixed at 1, so the switch takes the linear case unless overrun is nonzero, which lets
    // control fall through to the later cases.
    int exponent=1;
    // set rest length, if 0 we change it.
    if (rest_len == 0) {
      rest_len = MIN_DISTANCE;
    }

    // create force, point direction, scale with forcevalue
    double forcevalue = 0;
    switch (exponent) {
      case 1: // linear => fast implementation
        forcevalue = stretch / (rest_len * len);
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
      // Example: mass 9 and radius 1 multiply the force by 3. A zero radius counts as
      // MIN_DISTANCE, as a zero rest length does.
      forcevalue *= Math.sqrt(other.getMass() / Math.max(other.getRadius(), MIN_DISTANCE));
    }
    rc.addXYZ(fx * forcevalue, fy * forcevalue, fz * forcevalue);
    return rc;
  } // End applyForce
} // End Class

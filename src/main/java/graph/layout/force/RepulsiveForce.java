/*
 * Computes the push a node gets away from every other active node, growing as the gap between
 * their surfaces shrinks, with the fall-off chosen by power.
 */
package graph.layout.force;

import app.lookup.Node;
import app.lookup.NodeCursor;

final class RepulsiveForce implements Force {
  private int power = 3;

  public int getPower() {
    return power;
  }

  public void setPower(int power) {
    this.power = power;
  }

  public Position applyForce(ForceNode node, ForceContext context, ForceVector result) {

    // Fixed nodes get no force; the vector is returned as passed in.
    if (node.isFixed()) {
      return result;
    }

    Node self = node.getNode();

    Position rNodePos = node.getPosition();

    LayoutState state = context.getGraph();

    double rr = node.getRadius();

    for (NodeCursor it = state.getGraph().nodes(); it.ok(); it.next()) {
      Node other = it.node();
      if (other != self) {
        ForceNode partner = state.getForceNode(other);
        // A group and a node nested in it do not push each other, whichever of the two is node.
        if (partner.isInactive() || partner.isFixed()
          || ForceUtil.isSeparated(node, partner)
          || ForceUtil.isSeparated(partner, node)) {
          continue;
        }

        Position partnerPos = partner.getPosition();

        double diffX = rNodePos.getX() - partnerPos.getX();
        double diffY = rNodePos.getY() - partnerPos.getY();
        double diffZ = rNodePos.getZ() - partnerPos.getZ();
        double distance = Math.sqrt(diffX * diffX + diffY * diffY + diffZ * diffZ);
        // Coincident nodes are skipped, which avoids dividing by a zero distance.
        if (distance != 0) {
          // Gap between the two surfaces, clamped so overlapping nodes still divide by a small
          // positive number.
          double delta = Math.max(distance - (rr + partner.getRadius()), MIN_DISTANCE);
          double attrForce = context.getRepulsion();

          switch (this.power) {
          case 1:
            // Example with strength 10, distance 5 and radii 1 and 1: delta is 3 and the factor 10
            // / 15 ≈ 0.67, which then scales each offset.
            attrForce /= distance * delta;
            break;
          case 2:
            attrForce = attrForce * attrForce / (distance * delta * delta);
            break;
          default:
            attrForce = MathUtil.power(attrForce / delta, power) / distance;
          }

          result.addXYZ(diffX * attrForce, diffY * attrForce, diffZ * attrForce);
        }
      }
    }

    return result;
  }
}

/*
 * Adds a random offset between -1 and 1 on each axis, from the settings' random source, to rc.
 */
package graph.layout.force;

class RandomForce implements Force {

  public Position applyForce(ForceNode n, ForceContext context, ForceVector rc) {
    rc.addXYZ(context.getRandom().nextDouble(-1,1), context.getRandom().nextDouble(-1,1), context.getRandom().nextDouble(-1, 1));
    return rc;
  }
}

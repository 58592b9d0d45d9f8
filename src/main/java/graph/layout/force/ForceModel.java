/*
 * A force made of two appliers: the push of the nearby nodes, found through a cell grid with the
 * context's repulsion and this model's exponent, and the delegate force, forwarded to.
 */
package graph.layout.force;

class ForceModel implements Force {

  private final int exponent;
  private final Force delegate;
  private double repulsion;
  private final ForceApplier spatial = new QuadTreeForce(this, null);
  private final ForceApplier forwarding = new ForwardingForce(this, null);

  ForceModel(int exponent, Force delegate) {
    this.exponent = exponent;
    this.delegate = delegate;
  }

  public Position applyForce(ForceNode n, ForceContext l, ForceVector rc) {
    repulsion = l.getRepulsion();
    spatial.applyForces(n, l, rc);
    forwarding.applyForces(n, l, rc);
    return rc;
  }

  static double getRepulsion(ForceModel model) {
    return model.repulsion;
  }

  static int getExponent(ForceModel model) {
    return model.exponent;
  }

  static Force delegate(ForceModel model) {
    return model.delegate;
  }
}

/*
 * The owner of the two appliers, QuadTreeForce and ForwardingForce: the repulsion and exponent of
 * the pushes they sum, and the delegate force the forwarding one calls.
 */
package graph.layout.force;

class ForceModel {

  private final int exponent;
  private final double repulsion;
  private final Force delegate;

  ForceModel(int exponent, double repulsion, Force delegate) {
    this.exponent = exponent;
    this.repulsion = repulsion;
    this.delegate = delegate;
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

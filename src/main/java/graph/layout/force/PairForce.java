/*
 * Base of the forces between a node and a fixed centre: the centre, the cutoff distance beyond which
 * there is no force (0: no force at all) and whether the force attracts or repels.
 */
package graph.layout.force;

public abstract class PairForce extends SwitchableForce {

  protected Position center = new Vector3();
  protected double cutoff;
  protected boolean attractive;

  protected PairForce() {
  }

  protected PairForce(Position center, double cutoff) {
    this(center, cutoff, false);
  }

  protected PairForce(Position center, double cutoff, boolean attractive) {
    this.center = center;
    this.cutoff = cutoff;
    this.attractive = attractive;
  }

  protected PairForce(boolean attractive) {
    this.attractive = attractive;
  }
}

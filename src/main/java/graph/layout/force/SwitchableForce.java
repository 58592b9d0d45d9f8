/*
 * Base for forces that can be switched on or off; the flag starts on unless a constructor sets it.
 */
package graph.layout.force;

public abstract class SwitchableForce implements Force {

  protected boolean active = true;

  protected SwitchableForce() {
  }

  protected SwitchableForce(boolean active) {
    this.active = active;
  }

  void activate() {
    active = true;
  }

  void deactivate() {
    active = false;
  }

  boolean isActive() {
    return active;
  }

  boolean isInactive() {
    return !active;
  }
}

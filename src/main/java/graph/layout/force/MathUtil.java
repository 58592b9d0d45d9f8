/*
 * Integer powers for the force kernels.
 */
package graph.layout.force;

final class MathUtil {

  /** x to the power n. */
  static double power(double x, int n) {
    return Math.pow(x, n);
  }
}

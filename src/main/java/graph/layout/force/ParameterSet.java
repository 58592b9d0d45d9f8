/*
 * Parameters that ParameterApplier passes to the graph: the key of the scale map, and the spacing.
 */
package graph.layout.force;

class ParameterSet {

  static final double SPACING = 10.0;

  private final Object scaleKey;

  ParameterSet(Object scaleKey) {
    this.scaleKey = scaleKey;
  }

  static Object scaleOf(ParameterSet set) {
    return set.scaleKey;
  }
}

/*
 * Layout step that keeps a ParameterSet. When applied, it looks up the graph property keyed by
 * ParameterSet.scaleOf(owner) and sets the graph's spacing.
 */
package graph.layout.force;

//-----------------------------------------------------------------------------
/**
 * Layout step that passes the parameters of a {@link ParameterSet} to the graph.
 */
class ParameterApplier implements LayoutStep {
  
  //=====================================================================
  // CONSTRUCTORS

  ParameterApplier(ParameterSet parameterSet) {
    owner = parameterSet;
  }

  //=====================================================================
  // METHODS

  public void apply(ForceContext context, LayoutState state) {
    // propagate parameters to the graph structure
    state.getGraph().getProperty(ParameterSet.scaleOf(owner));
    // Spacing comes from the static ParameterSet.SPACING, so it is the same for every owner.
    state.getGraph().setSpacing(ParameterSet.SPACING);
  }
  
  //==== Members =========
  private final ParameterSet owner;
  
  //=====================================================================

}

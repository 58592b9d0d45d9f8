/*
 * A step that ForceLayouter runs on the state after the force rounds.
 */
package graph.layout.force;

public interface LayoutStep {

  void apply(ForceContext context, LayoutState state);
}

/*
 * A layout stage: a layouter that may run a core layouter as part of its own layout. A stage is a
 * LayoutContext itself, so stages can be chained.
 */
package graph.layout;

import app.layout.LayoutGraph;

public abstract class Layouter implements LayoutContext {

  private LayoutContext context;

  protected Layouter() {
  }

  protected Layouter(LayoutContext context) {
    this.context = context;
  }

  /** The core layouter, or null. */
  public LayoutContext getContext() {
    return context;
  }

  /** Runs the core layouter on graph, if one is set. */
  protected void layoutDefault(LayoutGraph graph) {
    if (context != null) {
      context.doLayout(graph);
    }
  }
}

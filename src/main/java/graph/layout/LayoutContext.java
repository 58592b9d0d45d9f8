/*
 * A core layouter that a layout stage runs.
 */
package graph.layout;

import app.layout.LayoutGraph;

public interface LayoutContext {

  boolean canLayout(LayoutGraph graph);

  void doLayout(LayoutGraph graph);
}

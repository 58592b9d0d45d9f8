/*
 * Owner of the graph that ValueGetter measures.
 */
package graph.layout.force;

import app.layout.LayoutGraph;

class LayerForces {

  private final LayoutGraph graph;

  LayerForces(LayoutGraph graph) {
    this.graph = graph;
  }

  static LayoutGraph getGraph(LayerForces owner) {
    return owner.graph;
  }
}

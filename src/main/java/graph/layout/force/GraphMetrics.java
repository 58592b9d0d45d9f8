/*
 * What ValueGetter answers for a graph: a fresh object on each compute. Nothing reads a figure
 * from it, so it holds none.
 */
package graph.layout.force;

import app.layout.LayoutGraph;

final class GraphMetrics {

  static GraphMetrics compute(LayoutGraph graph) {
    return new GraphMetrics();
  }
}

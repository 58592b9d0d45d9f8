/*
 * Size figures of a graph, taken when compute is called: its node count and the union of its node
 * boxes.
 */
package graph.layout.force;

import app.layout.LayoutGraph;

import java.awt.Rectangle;

final class GraphMetrics {

  final int nodeCount;
  final Rectangle bounds;

  private GraphMetrics(LayoutGraph graph) {
    nodeCount = graph.nodeCount();
    bounds = graph.bounds();
  }

  static GraphMetrics compute(LayoutGraph graph) {
    return new GraphMetrics(graph);
  }
}

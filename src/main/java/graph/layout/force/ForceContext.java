/*
 * What every force receives besides its node: the state of the current run, the repulsion
 * strength and the random source.
 */
package graph.layout.force;

import java.util.Random;

public class ForceContext {

  private final double repulsion;
  private final Random random;
  private LayoutState graph;

  public ForceContext(double repulsion, Random random) {
    this.repulsion = repulsion;
    this.random = random;
  }

  public LayoutState getGraph() {
    return graph;
  }

  void setGraph(LayoutState graph) {
    this.graph = graph;
  }

  public double getRepulsion() {
    return repulsion;
  }

  public Random getRandom() {
    return random;
  }
}

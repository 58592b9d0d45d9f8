/*
 * Raises the weights of the neighbours of a new edge's ends when the layouter runs its scheduled
 * tasks.
 */
package graph.layout.force;

import app.lookup.Edge;

class EdgeAddedTask implements Runnable {

  private final LayoutEventListener listener;
  private final Edge edge;

  EdgeAddedTask(LayoutEventListener listener, Edge edge) {
    this.listener = listener;
    this.edge = edge;
  }

  public void run() {
    listener.updateNeighbourWeights(edge.source());
    listener.updateNeighbourWeights(edge.target());
  }
}

/*
 * Raises the weights of a new node's neighbours when the layouter runs its scheduled tasks; the
 * node itself gets its force node at the start of the layout.
 */
package graph.layout.force;

import app.lookup.Node;

class NodeAddedTask implements Runnable {

  private final LayoutEventListener listener;
  private final Node node;

  NodeAddedTask(LayoutEventListener listener, Node node) {
    this.listener = listener;
    this.node = node;
  }

  public void run() {
    listener.updateNeighbourWeights(node);
  }
}

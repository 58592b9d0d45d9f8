/*
 * Removes a node from the listener's graph when the layouter runs its scheduled tasks; removing
 * one that is gone already changes nothing.
 */
package graph.layout.force;

import app.lookup.Node;

class NodeRemovedTask implements Runnable {

  private final LayoutEventListener listener;
  private final Node node;

  NodeRemovedTask(LayoutEventListener listener, Node node) {
    this.listener = listener;
    this.node = node;
  }

  public void run() {
    LayoutEventListener.getGraph(listener).remove(node);
  }
}

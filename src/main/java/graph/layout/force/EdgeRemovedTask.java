/*
 * Removes an edge from the listener's graph when the layouter runs its scheduled tasks; removing
 * one that is gone already changes nothing.
 */
package graph.layout.force;

import app.lookup.Edge;

class EdgeRemovedTask implements Runnable {

  private final LayoutEventListener listener;
  private final Edge edge;

  EdgeRemovedTask(LayoutEventListener listener, Edge edge) {
    this.listener = listener;
    this.edge = edge;
  }

  public void run() {
    LayoutEventListener.getGraph(listener).remove(edge);
  }
}

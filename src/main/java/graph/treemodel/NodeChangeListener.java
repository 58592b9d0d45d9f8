/*
 * Turns label text edits and realizer swaps on a graph that has a TreeGraph into kind 2
 * value-change records for the affected node. The TreeGraph receives each record through record,
 * with the node's holder as parent.
 */
package graph.treemodel;

import app.graphics.GraphEvent;
import app.graphics.GraphListener;
import app.graphics.NodeLabel;
import app.graphics.ProxyRealizer;
import app.graphics.Realizer;
import app.lookup.Node;

/**
 * Trigger TreeGraph source events on appropriate target graph changes such as 
 * realizer and node label string changes.
 */
public class NodeChangeListener implements GraphListener {

  public void onGraph2DEvent(GraphEvent e) {
    TreeGraph graph = TreeGraph.forGraph(e.getGraph());
    // Events on graphs that have no TreeGraph are dropped.
    if (graph != null) {
      Node node = null;
      String property = e.getPropertyName();
      if (e.getSubject() instanceof NodeLabel && "text".equals(property)) {
        node = ((NodeLabel) e.getSubject()).getOwner();
      } else if (e.getSubject() instanceof Node && "realizer".equals(property)) {
        node = (Node) e.getSubject();
        Realizer oldR = (Realizer) e.getOldValue();
        Realizer newR = (Realizer) e.getNewValue();
        // check for bypass
        if (oldR != null && newR != null) {
          if (oldR.getKey().equals(newR.getKey()) && !(newR instanceof ProxyRealizer)) {
            // nothing to do here
            return;
          }
        }
      }
      if (node != null) {
        graph.record(new TreeModelChange(graph, (byte) 2,
                                         node.getHolder(), node));
      }
    }
  }
}

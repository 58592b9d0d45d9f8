/*
 * Turns graph events into tasks scheduled on the ForceLayouter. onGraphEvent maps type codes 0 and
 * 6 to node removal, 1 and 7 to edge addition, 3 to node addition and 5 to edge removal, and
 * ignores any other code. Those four handlers only schedule a task. The replace handlers work at
 * once: they drop the old element from the LayoutGraph and raise the stored weight of the new
 * element's neighbours.
 */
package graph.layout.force;

import app.lookup.Edge;
import graph.base.GraphEvent;
import graph.base.GraphListener;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.layout.LayoutGraph;

public class LayoutEventListener implements GraphListener {
  private ForceLayouter layouter;
  
  private LayoutGraph graph;
  
  public LayoutEventListener(ForceLayouter layouter, LayoutGraph graph) {
    // Both arguments are rejected here if null, so the handlers use them without checks.
    if (layouter == null)
      throw new NullPointerException("layouter must not be null"); 
    if (graph == null)
      throw new NullPointerException("graph must not be null"); 
    this.layouter = layouter;
    this.graph = graph;
  }
  
  public void onGraphEvent(GraphEvent evt) {
    if (evt.getType() == 0 || evt
      .getType() == 6)
      onNodeRemoved((Node)evt.getData()); 
    if (evt.getType() == 1 || evt
      .getType() == 7)
      onEdgeAdded((Edge)evt.getData()); 
    if (evt.getType() == 3)
      onNodeAdded((Node)evt.getData()); 
    if (evt.getType() == 5)
      onEdgeRemoved((Edge)evt.getData()); 
  }
  
  protected void onEdgeRemoved(Edge edge) {
    this.layouter.schedule(new EdgeRemovedTask(this, edge));
  }
  
  protected void onEdgeReplaced(Edge oldEdge, Edge newEdge) {
    // Unlike the add and remove handlers, this changes the graph directly instead of scheduling a
    // task.
    this.graph.remove(oldEdge);
    updateNeighbourWeights(newEdge.source());
    updateNeighbourWeights(newEdge.target());
  }
  
  protected void onNodeAdded(Node node) {
    this.layouter.schedule(new NodeAddedTask(this, node));
  }
  
  protected void onNodeReplaced(Node oldNode, Node newNode) {
    this.graph.remove(oldNode);
    updateNeighbourWeights(newNode);
  }
  
  protected void onEdgeAdded(Edge edge) {
    this.layouter.schedule(new EdgeAddedTask(this, edge));
  }
  
  protected void onNodeRemoved(Node node) {
    this.layouter.schedule(new NodeRemovedTask(this, node));
  }
  
  protected void updateNeighbourWeights(Node node) {
    // Sets each neighbour's entry in the layouter's weight map to its force-node weight plus 0.5,
    // capped at 1: 0.2 becomes 0.7, 0.7 becomes 1.0, and a neighbour with no force node gets 0.5.
    NodeCursor eIt = node.neighbors();
    while (eIt.valid()) {
      Node curr = eIt.current();
      double weight = 0.0D;
      ForceNode fc = this.layouter.getForceNode(curr);
      if (fc != null)
        weight = fc.getWeight(); 
      this.layouter.getWeightMap().setDouble(curr, Math.min(1.0D, weight + 0.5D));
      eIt.next();
      if (Constants.mode == 0)
        continue; 
      break;
    } 
  }
  
  /**
   * Gives code in the package access to the listener's private graph.
   */
  static LayoutGraph getGraph(LayoutEventListener listener) {
    return listener.graph;
  }
}

/*
 * Layer whose limits are widened by the insets of two optional lanes. Adding a leading node raises
 * leadingLimit to the node's maximum coordinate plus the start lane's leading inset. Adding a
 * trailing node lowers trailingLimit to its minimum coordinate minus the end lane's trailing
 * inset. Nodes that NodeFilter rejects are still recorded but leave the limits alone.
 */
package graph.layout.force;

import graph.layout.grid.Lane;

final class LayerExtent extends Layer {
  /**
   * Either lane may be null, and a null lane counts as an inset of 0.
   */
  private final Lane startLane;
  
  private final Lane endLane;
  
  public double getWidth() {
    return this.size.getWidth();
  }
  
  public void setWidth(double width) {
    this.size.setWidth(width);
  }
  
  public double getLeftExtent() {
    return (this.startLane == null) ? 0.0D : this.startLane.getLeadingInset();
  }
  
  public double getRightExtent() {
    return (this.endLane == null) ? 0.0D : this.endLane.getTrailingInset();
  }
  
  public void addLeadingNode(ForceNode node) {
    if (NodeFilter.accepts(node))
      this.leadingLimit = Math.max(this.leadingLimit, node.getMaxCoordinate() + getLeftExtent()); 
    this.leadingNodes.add(node);
  }
  
  public void addTrailingNode(ForceNode node) {
    if (NodeFilter.accepts(node))
      this.trailingLimit = Math.min(this.trailingLimit, node.getMinCoordinate() - getRightExtent()); 
    this.trailingNodes.add(node);
  }
  
  private LayerExtent(Border borderRef, int index, Lane start, Lane end) {
    super(borderRef, index);
    this.startLane = start;
    this.endLane = end;
  }
  
  LayerExtent(Border borderRef, int index, Lane start, Lane end, Placeholder access) {
    this(borderRef, index, start, end);
  }
}

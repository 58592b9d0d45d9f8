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
  private final Lane startSize;
  
  private final Lane endSize;
  
  public double getWidth() {
    return this.size.getWidth();
  }
  
  public void setWidth(double width) {
    this.size.setWidth(width);
  }
  
  public double getLeftExtent() {
    return (this.startSize == null) ? 0.0D : this.startSize.getLeadingInset();
  }
  
  public double getRightExtent() {
    return (this.endSize == null) ? 0.0D : this.endSize.getTrailingInset();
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
    this.startSize = start;
    this.endSize = end;
  }
  
  LayerExtent(Border borderRef, int index, Lane start, Lane end, Placeholder access) {
    this(borderRef, index, start, end);
  }
}

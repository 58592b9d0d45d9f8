/*
 * Base for appliers that sum inverse-power pushes on one node from other nodes and from the cells
 * of a CellGrid. applyForces must run first: it stores the context's graph, which nodeOf later
 * uses to map plain nodes to force nodes, then calls the subclass's applyForce. The helpers pick
 * targets, such as the other nodes of a region's graph, the nodes of a region's cells or
 * neighbouring cells, or whole cells treated as one weighted body. All of them end in
 * applyPairForce, which adds the push to the result vector.
 */
package graph.layout.force;

import app.lookup.Node;
import graph.base.NodeList;
import graph.layout.force.engine.cells.Cell;
import graph.layout.force.engine.cells.CellGrid;
import graph.layout.force.engine.cells.Region;

import java.util.List;

abstract class ForceApplier {
  /**
   * Set on each applyForces call; nodeOf reads it, so the helpers work only after applyForces has
   * run.
   */
  protected LayoutState graph;
  
  private final ForceModel model;
  
  private ForceApplier(ForceModel model) {
    this.model = model;
  }
  
  void applyForces(ForceNode node, ForceContext fc, ForceVector result) {
    this.graph = fc.getGraph();
    applyForce(node, fc, result);
  }
  
  void applyToOthers(ForceNode node, ForceVector result, Region anchor, Position pos) {
    // node is removed from a new list built from the region graph's nodes, so it does not push on
    // itself.
    NodeList list = new NodeList(anchor.getGraph().getAllNodes());
    list.remove(node.getNode());
    applyToNodes(node, result, list, pos);
  }
  
  void applyToCells(ForceNode node, ForceVector result, CellGrid grid, Region anchor, Position pos) {
    // Every node in each cell returned by getCells(anchor) pushes on node individually.
    List<Cell> list = grid.getCells(anchor);
    for (int i = 0; i < list.size(); i++) {
      Cell cell = list.get(i);
      applyToNodes(node, result, cell.getNodes(), pos);
      if (Constants.mode == 0)
        continue; 
      break;
    } 
  }
  
  void applyToNodes(ForceNode node, ForceVector result, List<Node> list, Position pos) {
    for (int i = 0; i < list.size(); i++) {
      Node obj = list.get(i);
      applyBetween(node, result, pos, nodeOf(obj));
      if (Constants.mode == 0)
        continue; 
      break;
    } 
  }
  
  void applyBetween(ForceNode origin, ForceVector result, Position originPos, ForceNode other) {
    // Group nodes never push here.
    if (other.isGroup())
      return; 
    Position otherPos = other.getPosition();
    double deltaX = originPos.getX() - otherPos.getX();
    double deltaY = originPos.getY() - otherPos.getY();
    double deltaZ = originPos.getZ() - otherPos.getZ();
    applyPairForce(deltaX, deltaY, deltaZ, other.getRadius(), 1, origin, result);
  }
  
  void applyPairForce(double deltaX, double deltaY, double deltaZ, double otherRadius, int factor, ForceNode origin, ForceVector result) {
    double distance = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
    // Coincident positions have no direction, so they add nothing, and this also avoids a division
    // by zero.
    if (distance == 0.0D)
      return; 
    // Gap between the two rims, clamped at 0.001 so overlapping bodies get a large but finite
    // push; factor scales the result, for example by a cell's weight.
    double correction = Math.max(distance - (origin.getRadius() + otherRadius), Force.MIN_DISTANCE);
    // With distance 10, radii 3 and 2, repulsion 20 and exponent 2, the gap is 5 and (20/5)^2/10 =
    // 1.6, so a delta of (6, 8, 0) adds (9.6, 12.8, 0), a push of length 16 away from the other
    // body.
    double delta = factor * MathUtil.power(ForceModel.getRepulsion(this.model) / correction, ForceModel.getExponent(this.model)) / distance;
    result.addXYZ(deltaX * delta, deltaY * delta, deltaZ * delta);
  }
  
  void applyToNeighbours(ForceNode node, ForceVector result, CellGrid grid, Region anchor, Position pos) {
    List<Cell> list = grid.getNeighbours(anchor);
    for (int i = 0; i < list.size(); i++) {
      Cell cell = list.get(i);
      applyToNodes(node, result, cell.getNodes(), pos);
      if (Constants.mode == 0)
        continue; 
      break;
    } 
  }
  
  void applyToNeighbourCells(ForceNode node, ForceVector result, CellGrid grid, Region anchor, Position pos) {
    List<Cell> list = grid.getNeighbours(anchor);
    for (int i = 0; i < list.size(); i++) {
      Cell cell = list.get(i);
      // Cells deeper than their limit are resolved node by node; shallower ones act as one lumped
      // body at their centre.
      if (cell.getDepth() > cell.getDepthLimit()) {
        applyToNodes(node, result, cell.getNodes(), pos);
        if (Constants.mode != 0)
          applyToCell(node, result, cell, pos); 
      } else {
        applyToCell(node, result, cell, pos);
      }
      if (Constants.mode == 0)
        continue; 
      break;
    } 
  }
  
  private void applyToCell(ForceNode origin, ForceVector result, Cell cell, Position originPos) {
    // A cell of weight 0 contributes nothing.
    if (cell.getWeight() == 0)
      return; 
    // The cell acts as a body of radius 15 centred on the cell centre, with its weight as the
    // force multiplier.
    double cellRadius = 15.0D;
    double deltaX = originPos.getX() - cell.getCenterX();
    double deltaY = originPos.getY() - cell.getCenterY();
    double deltaZ = originPos.getZ() - cell.getCenterZ();
    applyPairForce(deltaX, deltaY, deltaZ, cellRadius, cell.getWeight(), origin, result);
  }
  
  void applyToAllExcept(ForceNode node, ForceVector result, CellGrid grid, Region anchor, Position pos) {
    // Every region except anchor pushes as a lumped cell; each region is cast to Cell, so the grid
    // must hold Cells.
    Region[][] regions = grid.getRegions();
    for (int i = 0; i < regions.length; i++) {
      Region[] column = regions[i];
      for (int j = 0; j < column.length; j++) {
        Cell cell = (Cell) column[j];
        if (Constants.mode != 0)
          return; 
        if (cell != anchor)
          applyToCell(node, result, cell, pos); 
      } 
      if (Constants.mode != 0)
        return; 
    } 
  }
  
  /**
   * Depends on graph having been set by applyForces.
   */
  ForceNode nodeOf(Node node) {
    return this.graph.getForceNode(node);
  }
  
  protected abstract void applyForce(ForceNode node, ForceContext fc, ForceVector result);
  
  ForceApplier(ForceModel model, Placeholder access) {
    this(model);
  }
}

/*
 * Pushes a node away from every other active node of the base graph with strength (repulsion /
 * gap)^exponent, where gap is the distance between the two rims. applyForce walks the graph's node
 * cursor and accumulates each push onto the caller's vector. It skips the node itself, inactive
 * nodes, and any group that contains the node or is contained by it.
 */
package graph.layout.force;

import app.lookup.Node;
import app.lookup.NodeCursor;

final class NodeRepulsionForce implements Force {
  /**
   * Power of the falloff, 2 unless set.
   */
  private int exponent = 2;
  
  public int getExponent() {
    return this.exponent;
  }
  
  public void setExponent(int exponent) {
    this.exponent = exponent;
  }
  
  public Position applyForce(ForceNode node, ForceContext fc, ForceVector result) {
    Node self = node.getNode();
    Position pos = node.getPosition();
    LayoutState graph = fc.getGraph();
    double radius = node.getRadius();
    NodeCursor nodes = graph.getGraph().nodes();
    while (nodes.valid()) {
      Node obj = nodes.current();
      // Breaking out of skip moves on to the next node without adding a push.
      skip: {
        if (obj == self)
          break skip; 
        ForceNode node2 = graph.getForceNode(obj);
        if (node2.isInactive())
          break skip; 
        // a group and the nodes nested in it do not repel each other
        if (node.isGroup()) {
          for (ForceNode parent = node2.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == node)
              break skip; 
          } 
        } 
        if (node2.isGroup()) {
          for (ForceNode parent = node.getParent(); parent != null; parent = parent.getParent()) {
            if (parent == node2)
              break skip; 
          } 
        } 
        Position pos2 = node2.getPosition();
        double deltaX = pos.getX() - pos2.getX();
        double deltaY = pos.getY() - pos2.getY();
        double deltaZ = pos.getZ() - pos2.getZ();
        double len = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);
        // Coincident nodes have no direction and add nothing.
        if (len != 0.0D) {
          // Rim-to-rim gap, floored at 0.001 so overlapping nodes get a large but finite push.
          double correction = Math.max(len - (radius + node2.getRadius()), MIN_DISTANCE);
          double rl = fc.getRepulsion();
          double delta = 0.0D;
          // Cases 1 and 2 are closed forms of (rl/correction)^exponent/len; with exponent 2, rl
          // 20, len 10 and radii summing to 5 it gives 400/(25·10) = 1.6, a push of length 16 away
          // from node2.
          switch (this.exponent) {
            case 1:
              delta = rl / (correction * len);
              if (Constants.mode == 0)
                break; 
            case 2:
              delta = rl * rl / (correction * correction * len);
              if (Constants.mode == 0)
                break; 
            default:
              delta = MathUtil.power(rl / correction, this.exponent) / len;
              break;
          } 
          result.addXYZ(deltaX * delta, deltaY * delta, deltaZ * delta);
        } 
      } 
      // The cursor advances on every path, including skipped nodes.
      nodes.next();
      if (Constants.mode == 0)
        continue; 
      break;
    } 
    return result;
  }
}

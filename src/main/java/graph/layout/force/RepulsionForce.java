/*
 * Pushes a layout node away from the out-edges of every other node in the layout graph. For each
 * edge it sums a push built from the node's inverse distances to both edge ends and from its
 * perpendicular offset from the edge line. The push is weighted by strength, the node's mass and
 * the edge length. The sum is added to the given force once, at the end.
 */
package graph.layout.force;

import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.NodeCursor;
import graph.geom.Geometry;

/**
 * A force that pushes a node away from the out-edges of the other nodes of the graph.
 */
public class RepulsionForce implements Force {
  private double strength = 50;
  /**
   * False counts every edge; true counts only edges whose 2D segment crosses the square built in
   * applyForce.
   */
  private boolean enabled = false;
 
  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean b) {
    enabled = b;
  }

  public double getStrength() {
    return strength;
  }

  public void setStrength(double s) {
    strength = s;
  }

  public Position applyForce(ForceNode n, ForceContext context, ForceVector force) {
    int overrun = Constants.mode;  // overrun guard
    Node src = n.getNode();
    LayoutState layout = context.getGraph();
    Position a = n.getPosition();
    double ax = a.getX();
    double ay = a.getY();
    double az = a.getZ();

    // square around the node, sized by the strength; when enabled, only
    // edges crossing this square are taken into account
    double qr = strength*5;
    // Example: strength 50 gives qr 250, so the square runs from ax - 250 to ax + 250, and
    // likewise in y.
    double qx = ax-qr;
    double qy = ay-qr;
    double qw = 2*qr;
    double fx = 0, fy = 0, fz = 0;

    NodeCursor nodeCursor = layout.getGraph().nodeCursor();
    while(nodeCursor.valid()) {
      Node node = nodeCursor.node();
      if (overrun != 0) return force;
      Node h = node;
      Node hs = src;
      edges:
      while (h != hs && node.firstOutEdge() != null) {
        Position b = layout.getForceNode(node).getPosition();
        double bx = b.getX();
        double by = b.getY();
        double bz = b.getZ();
        double dx = ax-bx;
        double dy = ay-by;
        double dz = az-bz;
        double reciproc = 1/Math.max(Math.sqrt(dx*dx+dy*dy+dz*dz), MIN_DISTANCE);
        Edge adj = node.firstOutEdge();
        do {
          if (adj == null) break;
          h = src;
          hs = adj.target();
          if (overrun != 0) continue edges;
          // Edges whose target is n's own node are skipped.
          if (h != hs) {
            // not a self-loop => compute and apply
            double edgeLength = layout.getEdge(adj).getLength();
            double range = strength + n.getMass();
            // Example: strength 50, mass 10 and edge length 80 give range 60 and weight sqrt(3600
            // + 6400) = 100.
            double weight = Math.sqrt(range*range + edgeLength*edgeLength);
            Position c = layout.getForceNode(adj.target()).getPosition();
            if (!enabled || Geometry.rectIntersectsLine(qx, qy, qx+qw, qy+qw, bx, by, c.getX(), c.getY())) {
              double cx = c.getX()-bx;
              double cy = c.getY()-by;
              double cz = c.getZ()-bz;
              double cl = Math.sqrt(cx*cx+cy*cy+cz*cz);
              if (!(cl < MIN_DISTANCE)) {
                double inv = 1/cl;
                // projection of the node onto the edge direction
                double proj = (dx*cx + dy*cy + dz*cz)*inv;
                double t = -proj*inv;
                // perpendicular offset of the node from the edge line
                double px = dx + t*cx;
                double py = dy + t*cy;
                double pz = dz + t*cz;
                // p is the part of the node's offset from the edge start that is perpendicular to
                // the edge; perp holds its squared length, floored at MIN_DISTANCE.
                double perp = px*px+py*py+pz*pz;
                if (perp < MIN_DISTANCE) perp = MIN_DISTANCE;
                double start = -proj;
                double end = start + cl;
                // end^2 + perp is the squared distance from the node to the edge's target, so
                // endInv and reciproc are the inverse distances to the two edge ends. along scales
                // the edge direction and across scales p.
                double endInv = 1/Math.sqrt(end*end + perp);
                double along = (endInv - reciproc)*inv*weight;
                double across = (end*endInv - start*reciproc)*weight/perp;
                fx += cx*along + px*across;
                fy += cy*along + py*across;
                fz += cz*along + pz*across;
              }
            }
          }
          adj = adj.nextOutEdge();
        } while (overrun == 0);
        break;
      }
      nodeCursor.next();
      if (overrun != 0) break;
    }
    force.addXYZ(fx,fy,fz);
    return force;
  }
}

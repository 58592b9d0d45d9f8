/*
 * Pulls a layout node toward each of its neighbours in the adjacency held by the owning
 * NeighbourForces. If the adjacency is missing or does not contain the node, rc is left untouched.
 * Each neighbour farther than MIN_DISTANCE gives a vector of length (len / mass)^exponent. That
 * vector is added to rc, so rc ends up holding the sum of the pulls.
 */
package graph.layout.force;

import graph.base.AdjacencyCursor;
import app.lookup.Node;

/**
 * A force that attracts a node towards its adjacent nodes.
 */
final class EdgeAttractionForce implements Force {
  
  // == Fields ==========
  private int exponent;
  private final NeighbourForces owner;

  // == Methods ==========
  
  EdgeAttractionForce(NeighbourForces owner) {
    this.owner = owner;
    exponent = 1;
  }

  /**
   * Returns the exponent of this energy model. The exponent defaults to 1.
   */
  public int getExponent() {
    return exponent;
  }
  
  public void setExponent(int i) {
    exponent=i;
  }
  
  
  /**
   * Does nothing if there is no adjacency or the node is not part of it.
   */
  public Position applyForce(ForceNode node, ForceContext context, ForceVector rc) {
    int overrun = Constants.mode;
    double fx, fy, fz;
    double len;
    double mass;
    Node   self = node.getNode();
    
    if( owner.index == null || !owner.index.contains(self)) {
      return rc;
    }
    Position a=node.getPosition( );
    LayoutState layout = context.getGraph();
    mass=node.getMass();

    AdjacencyCursor ac = owner.index.neighbours(self).iterator();

    while (ac != null) {
      Position b=layout.getForceNode((Node)ac.node()).getPosition();
      fx = b.getX() - a.getX();
      fy = b.getY() - a.getY();
      fz = b.getZ() - a.getZ();
      len = Math.sqrt(fx*fx+fy*fy+fz*fz);
      if (!(len < MIN_DISTANCE)) {  // otherwise force is 0 anyways
        // A zero mass is replaced once, and the replacement is kept for the remaining neighbours.
        if (mass==0) mass=MIN_DISTANCE;
        double forcevalue=0;
        switch (exponent) {
          case 1:   // attempt to catch the most frequent cases first
            // Example: len 10 and mass 5 give forcevalue 0.2 for exponent 1, a vector of length 2;
            // exponent 2 gives 0.4 and length 4.
            forcevalue = 1/mass;		if (overrun == 0) break;
          case 2:   
            forcevalue = len/(mass*mass);	if (overrun == 0) break;
          default:
            forcevalue = MathUtil.power(len/mass,exponent)/len;
                    break;
        }
        rc.addXYZ( fx*forcevalue, fy*forcevalue, fz*forcevalue );
      
      }
      ac = ac.next();
      if (overrun != 0) break;
    }
    return rc;
  } 

}

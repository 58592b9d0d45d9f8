/*
 * Immutable event carrying the layout state that raised it, the affected layout node, a position
 * x, y, z and the move dx, dy, dz. The source is kept both as the EventObject source and as the
 * layout returned by getLayout.
 */
package graph.layout.force;

import java.util.EventObject;

/** Event describing a change of a layout node. */
public class LayoutEvent extends EventObject {
  
  // ==== Fields ======
  private final LayoutState  layout;
  private final ForceNode    node;
  private final double  x, y, z, dx, dy, dz;
  
  //=====================================================================
  // CONSTRUCTORS
	
  public LayoutEvent(LayoutState source, ForceNode n,
                                       double x, double y, double z, 
                                       double dx, double dy, double dz) {
    super(source);
    this.layout = source;
    this.node   = n;
    this.x      = x;
    this.y      = y;
    this.z      = z;
    // dx, dy and dz store the arguments as given; they are not differences computed
    // here.
    this.dx     = dx;
    this.dy     = dy;
    this.dz     = dz;
  }

  //=====================================================================
  // METHODS
  
  public LayoutState getLayout() { return layout; }
	
	public ForceNode    getNode    ( )        { return node;   }
  
  public double getDx() { return dx; }

  public double getDy() { return dy; }

  public double getDz() { return dz; }

  public double getX() { return x; }

  public double getY() { return y; }

  public double getZ() { return z; }
  
	//=====================================================================

}

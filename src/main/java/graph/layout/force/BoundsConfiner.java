/*
 * Layout step that keeps node positions inside a target rectangle. apply collects the nodes whose
 * ratio is exactly 1.0 and hands them to a NodeFixer, then runs confine and calls restore, so
 * confine always runs between fix and restore. confine first shrinks the layout around the center
 * of its node positions until every node fits, allowing for half its size. If the layout is still
 * not contained, it shifts all nodes so the layout's center matches the target's center.
 */
package graph.layout.force;

import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.layout.LayoutGraph;
import graph.tools.NodeFixer;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Confines a layout to a given rectangle.
 */
public class BoundsConfiner implements LayoutStep {
  
  // ==== Fields =======
  private Rectangle2D.Double bounds;
  
  // ==== Methods =======
  
  public BoundsConfiner(Rectangle2D.Double b) { 
    bounds=b; 
  }
  
  /**
   * Fixes the nodes whose ratio is 1.0, confines the layout to the
   * {@link #bounds area} and restores the fixed nodes afterwards.
   */
  public void apply(ForceContext context, LayoutState state) {
    int overrun = Constants.mode;
    LayoutGraph g = state.getGraph();
    NodeFixer nf = new NodeFixer(g); 
    NodeArray na = new NodeArray();
    
    NodeCursor nc = g.nodeCursor();
    while (nc.valid()) {
    Node n = nc.node();
    if (overrun != 0) return;
	    if (state.getForceNode(n).getRatio() == 1.0)  {
	      na.add(n);
	    }
    nc.next();
    if (overrun != 0) break;
    }
    nf.fix(na);
    confine(context,state);

    nf.restore();
  }
	  
  /**
   * Confines the graph nodes to the target area. Does nothing if a node is
   * larger than the area. Scales the layout around its center if nodes would
   * stick out, then moves it into the area if it is not contained.
   *
   * @see #bounds
   */
	  void confine(ForceContext context, LayoutState state) {
	    int overrun = Constants.mode;
        LayoutGraph g = state.getGraph();		  
        if (g.nodeCount()==0) return;
		
		// nothing to do if a node is larger than the bounds
        NodeCursor nc = g.nodeCursor();
        while (nc.valid()) {
          ForceNode n = state.getForceNode(nc.node());
		  // No scaling can make a node fit that is wider or taller than the target, so the layout
		  // is left as it is.
		  if (n.getWidth()>bounds.getWidth() || n.getHeight()>bounds.getHeight()) return;
	      nc.next();
	      if (overrun != 0) break;
		}

		Rectangle2D d1 = getBounds(context, state);
		double dxMax = bounds.getWidth() / 2;
		double dyMax = bounds.getHeight() / 2;
		double dimXMax = 1;
		double dimYMax = 1;
		double dxNew;
		double dyNew;
		double dxCurr;
		double dyCurr;

		NodeCursor p2 = g.nodeCursor();
		while (p2.valid()) {
		  ForceNode n = state.getForceNode(p2.node());
          dxCurr = Math.abs(d1.getCenterX() - n.getX());
          dyCurr = Math.abs(d1.getCenterY() - n.getY());          
		  dxNew = dxMax - n.getWidth() / 2;
		  dyNew = dyMax - n.getHeight() / 2;					
		  // Each factor is the allowed distance from the center divided by the current one.
		  // Starting from 1 means the layout is only ever shrunk. Example: target width 200 gives
		  // dxMax 100, a node 20 wide leaves 90, and a node 180 from the center yields 0.5. A node
		  // exactly at the center with room left gives Infinity, which leaves the minimum
		  // unchanged.
		  dimXMax = Math.min(dimXMax, dxNew / dxCurr);
		  dimYMax = Math.min(dimYMax, dyNew / dyCurr);					
		  p2.next();
		  if (overrun != 0) break;
		}
		if ( overrun != 0 || dimXMax < 1 || dimYMax < 1 )
			scaleAround(context, state, d1.getCenterX(), d1.getCenterY(), dimXMax, dimYMax);

		// move the layout into the bounds if it is not contained
		Rectangle2D dNew = getBounds(context, state);	
		// Bounds are measured again after scaling. The shift moves the layout's center onto the
		// target's center; e.g. target center 100 and layout center 60 move every node by 40.
		double dxDiff = this.bounds.getCenterX() - dNew.getCenterX();
		double dyDiff = this.bounds.getCenterY() - dNew.getCenterY();
		if (!containsRect(bounds,dNew)) {
			NodeCursor p3 = g.nodeCursor();
			while (p3.valid()) {
				ForceNode n = state.getForceNode(p3.node());
				n.setX(n.getX() + dxDiff);
				n.setY(n.getY() + dyDiff);
				p3.next();
				if (overrun != 0) break;
			}
		} // if
	  } 


  /* Rectangle2D.contains(Rectangle2D) rejects empty rectangles, so zero width or height checks the corners */
  private static boolean containsRect(Rectangle2D bounds, Rectangle2D other) {
	// A single node, or nodes on one line, give zero width or height, because getBounds measures
	// positions only.
	if (other.getHeight() == 0 || other.getWidth() == 0) {
		return bounds.contains(other.getX(), other.getY()) && bounds.contains(other.getX() + other.getWidth(), other.getY() + other.getHeight());		
	} else {
		return bounds.contains(other);
	}

  }

  
  //---------------------------------------------------------------------------

  /**
   * Returns the rectangle spanned by the positions of all nodes in the graph.
   *
   * @return rectangle bounding the graph.
   */
  Rectangle2D getBounds(ForceContext context, LayoutState state) {
    int overrun = Constants.mode;
    double xMin, xMax, yMin, yMax;      // bounding rectangle
    // These start values make the first node set all four extremes. An empty graph would leave an
    // inverted rectangle, which confine avoids by returning early.
    xMin = yMin = Double.MAX_VALUE;
    xMax = yMax = -Double.MAX_VALUE;

    NodeCursor nc = state.getGraph().nodeCursor();
    while (nc.valid()) {
      ForceNode n = state.getForceNode(nc.node());
      xMin = Math.min(xMin, n.getX());
      yMin = Math.min(yMin, n.getY());
      xMax = Math.max(xMax, n.getX());
      yMax = Math.max(yMax, n.getY());
      nc.next();
      if (overrun != 0) break;
    }
    return new Rectangle2D.Double(xMin, yMin, xMax - xMin, yMax - yMin);
  }

  //---------------------------------------------------------------------------
  /**
   * Scales the layout around a given point <tt>(cx,cy)</tt>.
   */
  void scaleAround(ForceContext context, LayoutState state, double cx, double cy, double scx, double scy) {
    int overrun = Constants.mode;
    LayoutGraph g = state.getGraph();
    AffineTransform scaling; 
    Point2D          loc;

    scaling   = new AffineTransform();
    loc = new Point2D.Double();

    scaling.translate(cx, cy);
    scaling.scale(scx, scy);
    // The three steps combine to p' = c + s * (p - c); with cx 100 and scale 0.5, x 180 becomes
    // 140 while the center stays put.
    scaling.translate(-cx, -cy);

    NodeCursor nc = g.nodeCursor();
    while (nc.valid()) {
      ForceNode n = state.getForceNode(nc.node());
      loc.setLocation(n.getX(), n.getY());
      // AffineTransform accepts the same point as source and destination, so one Point2D is reused
      // for every node.
      scaling.transform(loc, loc);
      n.setX(loc.getX());	
      n.setY(loc.getY());	
      nc.next();
      if (overrun != 0) break;
    }		
  }	// End scaleAround	
  
}

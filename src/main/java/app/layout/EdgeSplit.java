/*
 * Sorts the edges of a node that lie on one side into direct and reversed lists plus at most one
 * pivot, and returns them as a fixed EdgeSplit. An edge whose source is in the context is sorted
 * by comparing its side with the side of the counterpart of its partner edge in the node set. Any
 * other edge is sorted by the side letters of its label. Both paths end in compatible, which
 * allows exactly one target side for each source side.
 */
package app.layout;

import app.layout.ortho.model.Context;
import app.layout.ortho.model.Side;
import app.layout.routing.NodeSet;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.Node;

class EdgeSplit{
  final EdgeList directEdges;

  final EdgeList reversedEdges;

  final Edge pivot;

  private EdgeSplit(EdgeList dEdges, EdgeList rEdges, Edge pivot){
    directEdges = dEdges;
    reversedEdges = rEdges;
    this.pivot = pivot;
  }

  /**
   * Sorts the edges of a node on the given side into
   * direct and reversed ones. An edge whose label has
   * one letter becomes the pivot; a second one is an error.
   */

  static EdgeSplit split(Node n, Side side, Context c){
    EdgeList dEdges = new EdgeList();
    EdgeList rEdges = new EdgeList();
    Edge pivot = null;

    NodeSet ns = c.getNodeSet();

    EdgeCursor ec = n.incidentEdges();
    while(ec.valid()){
      Edge e = ec.current();
      if(c.sideOf(e).is(side)){
        String label = c.labelOf(e);
	// For these edges the label is not consulted here; sameSide throws unless the label has one
	// letter and the edge's source is the counterpart's target.
	if(c.hasNode(e.getSource())){
	  Edge partner = ns.partnerOf(e);

	  Edge counterpart = ns.counterpartOf(partner);

	  if(sameSide(e, counterpart, c)){
	    dEdges.add(e);
	  } else {
	    rEdges.add(e);
	  }
	} else {
	  // A label of two or more letters is read as a source side letter followed by a target side
	  // letter, and the edge is direct when compatible accepts that pair.
	  if(label.length() == 1){
	    if(pivot != null)
	      throw new IllegalStateException();
	    pivot = e;
	  } else if(isDirectional(label)){
	    dEdges.add(e);
	  } else {
	    rEdges.add(e);
	  }
	}
      }
      ec.next();
    }

    return new EdgeSplit(dEdges, rEdges, pivot);
  }

  private static boolean sameSide(Edge e,
  				  Edge counterpart,
  			          Context c){

    if(c.hasNode(e.getSource())){
      if(c.labelOf(e).length() == 1 &&
         e.getSource() == counterpart.getTarget())
        return compatible(c.sideOf(e), c.sideOf(counterpart));
    }

    throw new IllegalStateException();
  }

  private static boolean isDirectional(String label){
    if(label.length() < 2) throw new IllegalStateException();

    return compatible(Side.fromChar(label.charAt(0)),
                      Side.fromChar(label.charAt(1)));
  }

  /**
   * North pairs with south, west with east, south with west, and any other source side with north.
   */
  private static boolean compatible(Side src, Side tar){
    if(Side.NORTH.is(src)) return Side.SOUTH.is(tar);
    if(Side.WEST.is(src)) return Side.EAST.is(tar);
    if(Side.SOUTH.is(src)) return Side.WEST.is(tar);
    return Side.NORTH.is(tar);
  }
}

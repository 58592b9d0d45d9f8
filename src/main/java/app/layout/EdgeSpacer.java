/*
 * Gathers one segment per node and, in a single pass, hands all of them the geometry of every edge
 * before they finish. The constructor creates four edge maps and a node map, and publishes the
 * node map as a graph property. addSegment stores a Segment for a node in that map. computeRoutes
 * fills the edge maps with each edge's start direction, end direction, length and weight, calls
 * finish on every stored segment, and then disposes all maps and the property. Segments reach the
 * maps and the spacing through the static accessors, so the maps must stay alive until every
 * finish has returned.
 */
package app.layout;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.ortho.model.Side;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeMap;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.NodeList;

public class EdgeSpacer{
  public static final String MIN_DIST_DP_KEY = "MIN_DIST_DP_KEY";

  public EdgeSpacer(LayoutGraph graph, int spacing){
    this.graph = graph;
    this.spacing = spacing;

    startSides = graph.createEdgeMap();
    endSides = graph.createEdgeMap();
    lengths = graph.createEdgeMap();
    weights = graph.createEdgeMap();
    segments = graph.createIntMap();
  
    graph.setProperty(MIN_DIST_DP_KEY, segments);
  }

  public Segment addSegment(Node n, double top, double bottom,
		     double left, double right){
    // With no node map, no segment is made and null is returned; computeRoutes likewise does
    // nothing.
    if(segments == null) return null;

    Segment segment;
    segment = new Segment(this, n,
                          top, bottom,
			  left, right);


    segments.put(n, segment);
    graph.setProperty(n, segment.getInfo());

    return segment;
  }

  private void clearMaps(){
    graph.disposeMap(startSides);
    graph.disposeMap(endSides);
    graph.disposeMap(lengths);
    graph.disposeMap(weights);
    graph.removeProperty(MIN_DIST_DP_KEY);
    graph.disposeMap(segments);
  }

  private LayoutGraph graph;
  private IntPropertyMap segments;
  private int spacing;

  private EdgeMap lengths, startSides, weights, endSides;

  private static final double epsilon = 1e-6;

  /*
   * Side given by the first two points of the edge's
   * path, read from the other end if not forward.
   */
  private Side direction(Edge e, boolean forward){
    NodeList l;
    Point p1, p2;

    l = graph.pathOf(e);
    // Reversing puts the points of the edge's far end first, so the side is read from that end.
    if(!forward) l.reverse();

    p1 = (Point)l.pollFirst();
    p2 = (Point)l.pollFirst();

    // X values closer than epsilon count as a vertical step: growing y gives WEST, otherwise
    // NORTH. A horizontal step with growing x gives EAST, otherwise SOUTH. For example, (0, 0)
    // then (1e-7, 5) gives WEST.
    if(Math.abs(p1.getX() - p2.getX()) < epsilon){
      if(p1.getY() < p2.getY())
        return Side.WEST;
      return Side.NORTH;
    }

    if(p1.getX() < p2.getX())
      return Side.EAST;
    return Side.SOUTH;
  }

  /**
   * Stores both directions, the length and the weight
   * of every edge, lets each segment finish and then
   * disposes the maps.
   */

  public void computeRoutes(){
    if(segments == null) return;

    EdgeCursor ec;
    Edge ne;

    ec = graph.edges();
    while(ec.valid()){
      ne = ec.current();

      // startSides holds the side seen from the path's start and endSides the side seen from its
      // end.
      startSides.set(ne, direction(ne, true));
      endSides.set(ne, direction(ne, false));

      lengths.set(ne, graph.lengthOf(ne));

      weights.set(ne, graph.weightOf(ne));

      ec.next();
    }

    NodeCursor nc;
    Node n;
    Segment sN;

    nc = graph.nodes();
    while(nc.valid()){
      n = nc.current();
      // Nodes without a segment are skipped.
      sN = (Segment)segments.get(n);
      if(sN != null) sN.finish();

      nc.next();
    }

    // The maps are disposed only after every finish, since the segments read them during finish.
    clearMaps();
  }

  static int getSpacing(EdgeSpacer h){
    return h.spacing;
  }

  static LayoutGraph getGraph(EdgeSpacer h){
    return h.graph;
  }

  static EdgeMap getLengths(EdgeSpacer h){
    return h.lengths;
  }

  static EdgeMap getStartSides(EdgeSpacer h){
    return h.startSides;
  }

  static EdgeMap getWeights(EdgeSpacer h){
    return h.weights;
  }

  static EdgeMap getEndSides(EdgeSpacer h){
    return h.endSides;
  }
}

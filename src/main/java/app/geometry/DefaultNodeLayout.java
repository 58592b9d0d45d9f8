/*
 * Moves a node's outgoing edges onto a new 1x1 helper node at the origin so they can be handled as
 * one group, and moves them back later. layout creates the helper, stores the shared buffer for
 * it, hands the node's comparator over to the helper and attaches every edge whose source is not
 * flagged in the skip map, sorted first when a comparator exists. If any edge moved, a connecting
 * edge between the node and the helper is kept in tempEdge; otherwise the helper is finished at
 * once. finishPending must run after layout: it prefixes each edge's path from the helper,
 * reattaches the edge to the node and copies the port offset, then finishes the helper.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.GraphSide;
import app.lookup.Node;
import app.lookup.NodeList;
import app.lookup.PropertyMap;
import app.geom.Point;

import java.util.Comparator;

class DefaultNodeLayout
    implements Layouter
{
  /**
   * A single Buffer per instance; layout stores it for the helper node in bufferStore.
   */
  final Buffer buffer;
  private final LayoutGraph graph;
  private final Node node;
  /**
   * Stays null until layout connects the helper, and finishPending does nothing while it is null.
   */
  private Edge tempEdge;
  private final GraphLayouter layouter;

  DefaultNodeLayout( GraphLayouter layouter, LayoutGraph graph, Node node )
  {
    this.layouter = layouter;
    this.buffer = new Buffer();
    this.graph = graph;
    this.node = node;
  }

  public void layout( GraphSide sides, GraphSide bufferStore, GraphSide comparators )
  {
    Node superRoot = graph.createNode();
    NodeLabel label = graph.layoutOf( superRoot );
    label.setSize( 1.0, 1.0 );
    label.setPosition( 0.0, 0.0 );
    bufferStore.set( superRoot, buffer );

    Comparator comparator = null;
    PropertyMap skipMap = graph.getProperty( GraphLayouter.SKIP_EDGES );

    if( node.outDegree() > 0 )
    {
      comparator = (Comparator)comparators.get( node );
      // The node receives a fresh DefaultComparator and the helper takes over the node's previous
      // comparator, which may be null.
      comparators.set( node, new DefaultComparator( null ) );
      comparators.set( superRoot, comparator );

      if( comparator != null )
      {
        // The edges are collected and sorted in a separate list so that they are attached to the
        // helper in comparator order; the node's own out-edge order is sorted afterwards with the
        // same comparator.
        EdgeList sortedOut = new EdgeList();
        for(Edge e=node.firstEdge(); e != null; e=e.nextEdge())
        {
          if( skipMap == null || !skipMap.getBool( e.source() ) )
          {
            sortedOut.add( e );
          }
          if( ShapedSpec.FLAG != 0 ) break;
        }

        sortedOut.sort( comparator );
        EdgeCursor ec = sortedOut.cursor();
        for(; ec.valid(); ec.next())
        {
          graph.attach( ec.edge(), superRoot, ec.edge().source() );
          if( ShapedSpec.FLAG != 0 ) break;
        }
        node.sortOutEdges( comparator );
      }
      else
      {
        for(Edge e=node.firstEdge(); e != null; )
        {
          // The successor is read before attach runs, because attach can change the links of e.
          Edge next = e.nextEdge();

          if( ShapedSpec.FLAG != 0 )
          {
            graph.finish( superRoot );
            sides.set( superRoot, GraphLayouter.defaultSide( layouter ) );
            return;
          }

          if( skipMap == null || !skipMap.getBool( e.source() ) )
          {
            graph.attach( e, superRoot, e.source() );
          }
          e = next;
        }
      }
    }

    // The helper has outgoing edges only if at least one edge passed the skip check and was
    // attached.
    if( superRoot.outDegree() > 0 )
    {
      tempEdge = graph.connect( node, superRoot );
    }
    else
    {
      graph.finish( superRoot );
    }

    sides.set( superRoot, GraphLayouter.defaultSide( layouter ) );
  }

  public void finishPending()
  {
    if( tempEdge==null )
    {
      return;
    }
    Node superRoot = tempEdge.target();
    Point newOffset = graph.portOffset( tempEdge );
    // The shared prefix is the connecting edge's path followed by the helper's anchor, and each
    // moved edge gets this prefix in front of its own path.
    NodeList pathPrefix = graph.pathOf( tempEdge );
    pathPrefix.add( graph.anchorOf( superRoot ) );

    for(Edge freeEdge = superRoot.firstEdge(); freeEdge != null; )
    {
      // The next edge is read first, because attaching freeEdge to the node can change its links.
      Edge next = freeEdge.nextEdge();

      NodeList path = new NodeList( pathPrefix );
      path.addAll( graph.pathOf( freeEdge ) );
      graph.attach( freeEdge, node, freeEdge.source() );
      graph.setPath( freeEdge, path );
      graph.setPortOffset( freeEdge, newOffset );

      freeEdge = next;
      if( ShapedSpec.FLAG != 0 ) return;
    }

    graph.finish( superRoot );
  }
}

/*
 * Places, for one node, the bend of its parent edge and the port offsets of its outgoing edges
 * relative to the node center. visit reads the node's LayoutSpec to get a shape kind and builds a
 * NodeGeometry from that kind and the node label. It then calls placeHorizontal when the node has
 * incoming edges and placeVertical when it has outgoing ones. primaryMode controls the bend and
 * secondaryMode the port arrangement, and both are compared against the ALIGN constants.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.PropertyMap;
import app.geom.Point;

/**
 * Places the parent edge bend and the ports of the child edges of a node
 * according to a primary and a secondary mode.
 */
class PositionLayouter
    implements NodeVisitor
{
  static final byte ALIGN_START = 0;
  static final byte ALIGN_CENTER = 1;
  static final byte ALIGN_END = 2;
  static final byte ALIGN_JUSTIFY = 3;

  static final byte DIRECTION_UP = 0;
  static final byte DIRECTION_RIGHT = 1;
  static final byte DIRECTION_DOWN = 2;
  static final byte DIRECTION_LEFT = 3;

  /** Mode for the parent edge. */
  private final byte primaryMode;
  /** Mode for the child edges. */
  private final byte secondaryMode;

  PositionLayouter( byte primaryMode, byte secondaryMode )
  {
    this.primaryMode = primaryMode;
    this.secondaryMode = secondaryMode;
  }

  public void visit( LayoutGraph graph, Node node )
  {
    PropertyMap specs = graph.getProperty( GraphLayouter.SPEC_KEY );
    LayoutSpec spec = (LayoutSpec)specs.get( node );

    // Any spec that is not a ShapedSpec, including a missing one, uses the default shape.
    Shape shape = Shape.DEFAULT;
    if( spec instanceof ShapedSpec )
    {
      shape = ((ShapedSpec)spec).getShape();
    }

    NodeGeometry geometry = new NodeGeometry( shape.kind(), graph.labelOf( node ) );

    if( node.inDegree() > 0 )
    {
      placeHorizontal( node, graph, geometry );
    }

    if( node.outDegree() > 0 )
    {
      placeVertical( node, graph, geometry );
    }
  }

  /** Places the bend of the parent edge of the node. */
  protected void placeHorizontal( Node node, LayoutGraph graph, NodeGeometry properties )
  {
    Edge parent = node.parentEdge();

    byte mode = primaryMode;

    if( PositionLayouter.ALIGN_JUSTIFY == mode )
    {
      // alternate between center and end depending on the parity of
      // the number of sibling edges that precede this node's edge
      Node sn = parent.source();
      // When the node's edge is the second out-edge of the parent, one flip makes it odd and
      // selects end; when it is the third, two flips select center.
      boolean even = true;
      for(EdgeCursor ec = sn.outEdges(); ec.valid(); ec.next())
      {
        Edge otherEdge = ec.edge();
        if( ShapedSpec.FLAG != 0 )
        {
          even = false;
          break;
        }

        if( otherEdge.target() == node )
        {
          break;
        }
        even = !even;
      }
      mode = even ? PositionLayouter.ALIGN_CENTER : PositionLayouter.ALIGN_END;
    }

    // Center puts the bend at x = +width/2 and end at -width/2, both at y 0; start and any other
    // value put it above the center at y = -height/2.
    switch( mode )
    {
      case ALIGN_CENTER:
        graph.setBend( parent, new Point( properties.width()*0.5, 0.0 ) );
        break;
      case ALIGN_END:
        graph.setBend( parent, new Point( -properties.width()*0.5, 0.0 ) );
        break;
      default:
        graph.setBend( parent, new Point( 0.0, -properties.height()*0.5 ) );
        break;
    }
  }

  /** Places the ports of the child edges of the node. */
  protected void placeVertical( Node node, LayoutGraph graph, NodeGeometry properties )
  {
    int numberChilds;
    double width, dx, leftL, rightL, posY;
    int field;

    // Every port shares the point 0, height/2, and the method returns once the cursor is
    // exhausted, so the branches below never run for this mode.
    if( PositionLayouter.ALIGN_START == this.secondaryMode )
    {
      // all edges share the center of the bottom side
      Point anchor = new Point( 0.0, properties.height()*0.5 );
      EdgeCursor ec = node.outEdges();
      do
      {
        if( !ec.valid() )
        {
          return;
        }
        graph.setPortOffset( ec.edge(), anchor );
        ec.next();
      }
      while( ShapedSpec.FLAG == 0 );
    }

    if( PositionLayouter.ALIGN_JUSTIFY == this.secondaryMode )
    {
      // place the ports alternating from left to right and from right to left
      numberChilds = node.outDegree();
      width = properties.width();
      leftL = -width*0.5;
      rightL = width*0.5;
      // The width is divided into numberChilds+1 gaps so that no port sits on a corner. With width
      // 60 and three edges, dx is 15 and the ports land at -15, 15 and 0.
      dx = width/(numberChilds+1);
      posY = properties.height()*0.5;
      field = 0;
      EdgeCursor ec = node.outEdges();
      do
      {
        if( !ec.valid() )
        {
          return;
        }
        Point anchor;
        if( field%2 == 0 )
        {
          anchor = new Point( leftL+(field/2+1)*dx, posY );
        }
        else
        {
          anchor = new Point( rightL-((field+1)/2)*dx, posY );
        }
        graph.setPortOffset( ec.edge(), anchor );

        field++;
        ec.next();
      }
      while( ShapedSpec.FLAG == 0 );
    }

    // in all other cases we place the edges one after another, starting from the left or right side
    numberChilds = node.outDegree();
    width = properties.width();
    leftL = -width*0.5;
    dx = width/(numberChilds+1);

    // Center and any other mode fall through to this loop and run left to right. End negates the
    // start and the step, so with width 60 and two edges the ports are 10 and -10 instead of -10
    // and 10.
    if( PositionLayouter.ALIGN_END == this.secondaryMode )
    {
      leftL *= -1.0;
      dx *= -1.0;
    }

    posY = properties.height()*0.5;
    field = 1;
    for(EdgeCursor ec = node.outEdges(); ec.valid(); )
    {
      Point anchor = new Point( leftL+field*dx, posY );

      graph.setPortOffset( ec.edge(), anchor );
      field++;
      ec.next();
      if( ShapedSpec.FLAG != 0 ) break;
    }
  }
}

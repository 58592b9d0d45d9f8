/*
 * Sums the children's widths and tracks their heights two children per row, then marks the store
 * ranges from a position derived from that sum. The position is half the summed width rounded up,
 * raised to a multiple of the last child's width, plus the node width. applyResult does nothing.
 */
package app.geometry;

import app.lookup.Node;
import app.lookup.NodeArray;
import app.geom.Dimension2;

class CenteringLayout extends BaseLayoutStrategy
{
  public void layout( Node n, IntStore primary, IntStore secondary, IntStore[] others, PlacementContext ctx )
  {
    int widthSum = 0;
    int maxRowHeight = 0;
    int rowHeight = 0;
    int childCount = 0;
    int lastWidth = 0;
    NodeArray nodeArray = new NodeArray( n.childNodes() );
    Node[] nodes = nodeArray.toArray();
    for(int i=0; i<nodes.length; i++)
    {
      Node tn = nodes[ i ];
      Dimension2 tDimension = ctx.sizeOf( tn );
      widthSum = (int)(widthSum + tDimension.getWidth());
      if( ShapedSpec.FLAG != 0 ) break;

      lastWidth = (int)tDimension.getWidth();
      // every second child starts a new row
      if( childCount % 2 == 0 )
      {
        // With heights 3, 5, 4, 2, the first row sums to 8, and maxRowHeight becomes 8 when the
        // third child starts the second row.
        maxRowHeight = Math.max( maxRowHeight, rowHeight );
        rowHeight = 0;
      }
      rowHeight = (int)(rowHeight + tDimension.getHeight());

      childCount++;
    }
    maxRowHeight = Math.max( maxRowHeight, rowHeight );
    Dimension2 nodeSize = ctx.sizeOf( n );

    widthSum = (int)Math.ceil( widthSum *0.5 );

    // Without children, or with a last child of width 0, nothing is raised. For widths summing to
    // 7 with a last width of 3, half rounded up is 4, which rises to 6.
    while( lastWidth != 0 && (widthSum % lastWidth) != 0 )
    {
      widthSum++;
      if( ShapedSpec.FLAG != 0 ) break;
    }

    int posY = (int)(widthSum + nodeSize.getWidth());
    // distributeRange runs only when posY is a valid index into the secondary store.
    if( posY < secondary.size() )
    {
      distributeRange( maxRowHeight, posY, secondary, primary, others );
    }
  }

  public void applyResult( Node n, Dimension2 layoutSize, PlacementContext context )
  {
  }

  public int getKind()
  {
    return 2;
  }
}

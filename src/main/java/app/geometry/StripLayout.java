/*
 * Sorts a node's children with a StripComparator, then scans the positions past the node's own
 * width and sums each child's extent at the offset from that width. Whenever the sum stays below
 * the context's maxY, it marks the store ranges through distributeRange. applyResult later
 * resolves a node's slot through a chain of store lookups, copies per-child values when that slot
 * is 3, and then records the slot and the size. The context given to layout is kept in a field so
 * that contextOf can hand it to other classes in the package.
 */
package app.geometry;

import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.geom.Dimension2;

class StripLayout
    extends BaseLayoutStrategy
{
  /**
   * Assigned on every call to layout and read only through contextOf, so it holds the context of
   * the most recent layout call.
   */
  private PlacementContext context;

  public void layout( Node node, IntStore primaryStore, IntStore secondaryStore, IntStore[] slotStores, PlacementContext context )
  {
    this.context = context;

    applyComparator( context, node, new StripComparator( this, null ) );

    Dimension2 nodeSize = context.sizeOf( node );
    // The node height is the floor for the summed extent, and the node width is both the first
    // slot and the base of each child offset.
    int restrictHeight = (int)nodeSize.getHeight();
    int lastSlot = (int)nodeSize.getWidth();

    NodeArray nodeArray = new NodeArray( node.childNodes() );
    Node[] nodes = nodeArray.toArray();
    IntStore[] extents = new IntStore[ nodes.length ];
    IntStore[] ends = new IntStore[ nodes.length ];
    context.collectStores( nodes, extents, ends );

    // With width 4 and maxX 10, pos runs from 5 to 9, so the offset passed to secondaryValueAt
    // runs from 1 to 5.
    for(int pos=lastSlot+1; pos<context.getMaxX(); pos++)
    {
      int total = 0;
      int bestEnd = lastSlot;
      for(int i=0; i<nodes.length; i++)
      {
        int extent = context.secondaryValueAt( nodes[i], pos-lastSlot, extents[i] );
        total += extent;
        if( ShapedSpec.FLAG != 0 ) break;

        // bestEnd moves forward only while the running sum is under the threshold, so the ends of
        // later children stop counting once the sum passes it, although total keeps growing.
        if( total < context.getMaxY() )
        {
          bestEnd = Math.max( ends[i].get( extent ) + lastSlot, bestEnd );
        }
      }
      total = Math.max( total, restrictHeight );

      // A range is marked only when the clamped total is under the threshold, bestEnd lies inside
      // the limit and bestEnd does not pass the current position.
      if( total < context.getMaxY() && bestEnd < context.getMaxX() && bestEnd <= pos )
      {
        distributeRange( total, bestEnd, secondaryStore, primaryStore, slotStores );
      }
      if( ShapedSpec.FLAG != 0 ) return;
    }
  }

  /** Applies the given node bounds to the node. */
  public void applyResult( Node node, Dimension2 size, PlacementContext context )
  {
    // get X and Y-stores
    IntStore xStore = context.primaryStoreOf( node );
    IntStore yStore = context.secondaryStoreOf( node );
    IntStore[] stores = context.storeArrayOf( node );

    // get parent node size
    Node parent = node.groupEdge().node();
    Dimension2 parentSize = context.sizeOf( parent );

    // The width difference between this node and its parent is the index into the x store, and
    // each store's result indexes the next one: x, then y, then the secondary slot store.
    double xIndex = size.getWidth() - parentSize.getWidth();

    int xs = xStore.get( (int)xIndex );
    int ys = yStore.get( xs );

    int slot = stores[ secondaryIndex ].get( ys );

    if( slot == 3 )
    {
      IntPropertyMap map = context.getPropertyMap( xs, node );
      for(NodeCursor nc = node.childNodes(); nc.valid(); nc.next())
      {
        Node child = nc.current();
        int value = map.getInt( child );
        context.setLabelIndex( child, value );
        if( ShapedSpec.FLAG != 0 ) return;
      }
    }

    context.setGroup( node, slot );
    context.setOffset( node, new Dimension2( xs, ys ) );
  }

  public int getKind()
  {
    return 0;
  }

  static PlacementContext contextOf( StripLayout layout )
  {
    return layout.context;
  }
}

/*
 * Builds a nested graph with a root sized like the node and one connected child for each of the
 * node's children. It runs a GraphLayouter on that graph with the inner spec, or with
 * a Placer when none is set, and turns the resulting bounding box into store ranges and a
 * node size. Both dimensions are capped at one below maxSizeOf for the node before distributeRange
 * runs. applyResult records only this strategy's kind as the node's slot.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.layout.NestedGraph;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.geom.Dimension2;

/**
 * Lays out the children of a node as a nested graph with the inner layouter.
 */
class SubgraphLayout
    extends BaseLayoutStrategy
{
  private PlacementContext context;
  private LayoutSpec innerLayouter;

  public LayoutSpec getInnerLayouter()
  {
    return innerLayouter;
  }

  public void setInnerLayouter( LayoutSpec layouter )
  {
    this.innerLayouter = layouter;
  }

  public void layout( Node node, IntStore primaryStore, IntStore secondaryStore, IntStore[] slotStores, PlacementContext context )
  {
    this.context = context;

    LayoutGraph nested = new NestedGraph();
    Node nestedRoot = nested.createNode();
    nested.setNodeSize( nestedRoot, context.toPixels( context.sizeOf( node ) ) );

    // A null default means applyComparator installs null for the node unless the strategy is fixed
    // and no comparator is registered.
    applyComparator( context, node, null );

    NodeArray nodeArray = new NodeArray( node.childNodes() );
    Node[] nodes = nodeArray.toArray();

    for(int i=0; i<nodes.length; i++)
    {
      Node child = nodes[i];
      // A cached size is used when present, and sizeOf is the fallback.
      Dimension2 dim = context.getOffset( child );
      if( dim == null )
      {
        dim = context.sizeOf( child );
      }
      Node nestedChild = nested.createNode();
      nested.setNodeSize( nestedChild, context.toPixels( dim ) );
      nested.connect( nestedRoot, nestedChild );
      if( ShapedSpec.FLAG != 0 ) break;
    }

    GraphLayouter inner = new GraphLayouter();
    inner.setLayouter( innerLayouter == null ? new Placer() : innerLayouter );
    inner.doLayout( nested );
    Dimension2 innerSize = context.toUnits( nested.getBoundingBox() );

    int max = context.maxSizeOf( node );

    // posX comes from the height and posY from the width, and setOffset receives them as posY, posX.
    // Example: max 10 with an inner box 12 wide and 4 high gives posX 4, posY 9 and a size of 9 by
    // 4.
    int posX = (int)Math.min(max - 1, innerSize.height);
    int posY = (int)Math.min(max - 1, innerSize.width);
    distributeRange( posX, posY, secondaryStore, primaryStore, slotStores );

    context.setOffset( node, new Dimension2( posY, posX ) );
  }

  public void applyResult( Node node, Dimension2 size, PlacementContext context )
  {
    context.setGroup( node, getKind() );
  }

  public int getKind()
  {
    return 6;
  }
}

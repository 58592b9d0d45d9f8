/*
 * Provides the comparator setup and the store-range marking that the child-layout strategies
 * share. Subclasses supply layout, applyResult and getKind. distributeRange writes getKind() into
 * the slot stores, and primaryIndex and secondaryIndex choose which slot store pairs with which
 * range. The fixed flag changes only the behaviour of applyComparator.
 */
package app.geometry;

import app.lookup.Node;
import app.lookup.PropertyMap;
import app.geom.Dimension2;

import java.util.Comparator;

/**
 * Base class of the strategies that lay out the children of a node.
 */
abstract class BaseLayoutStrategy
{
  private boolean fixed = false;
  int primaryIndex = 0;
  int secondaryIndex = 1;

  public boolean getFixed()
  {
    return fixed;
  }

  public void setFixed( boolean state )
  {
    fixed = state;
  }

  /**
   * Lays out all children of the given node.
   */
  abstract void layout( Node node, IntStore primaryStore, IntStore secondaryStore, IntStore[] stores, PlacementContext context );

  /**
   * Installs the given comparator for the node unless this strategy is fixed
   * and no comparator is registered for the node.
   */
  protected void applyComparator(PlacementContext context, Node node, Comparator def)
  {
    PropertyMap comparatorMap = context.comparatorMap();
    // The method skips installation only when the node has no registered comparator and the
    // strategy is fixed; in every other case def is installed, even when it is null or a
    // comparator is already registered.
    if((comparatorMap != null && comparatorMap.get(node) != null ? comparatorMap.get(node) : null) == null && getFixed())
    {
      return;
    }
    context.sideMap().set(node, null, def);
  }

  /**
   * Marks the entries of both stores that lie beyond the given bounds with
   * this strategy's kind and clamps them to the bounds.
   */
  public void distributeRange(int pos, int bound1, IntStore secondaryStore, IntStore primaryStore, IntStore[] slotStores)
  {
    // Walks secondaryStore from bound1 while the entries exceed pos, stopping at the first entry
    // that does not. Example: pos 3, bound1 2, entries 9,9,5,2,7; index 2 becomes 3, index 3 stops
    // the loop and the 7 stays.
    for(int i=bound1; i<secondaryStore.size() && pos < secondaryStore.get(i); i++)
    {
      slotStores[primaryIndex].set(i, getKind());
      // The loop condition already ensures that the entry exceeds pos, so this min always yields
      // pos.
      secondaryStore.set(i,
              Math.min(pos, secondaryStore.get(i)) );
      if(ShapedSpec.FLAG != 0) break;
    }

    // The same clamp with the roles swapped: it starts at index pos in primaryStore and clamps the
    // entries above bound1.
    for(int i=pos; i<primaryStore.size() && bound1 < primaryStore.get(i); i++)
    {
      slotStores[secondaryIndex].set(i, getKind());
      primaryStore.set(i,
              Math.min(bound1, primaryStore.get(i) ) );
      if(ShapedSpec.FLAG != 0) break;
    }
  }

  /** Applies the given node bounds to the node. */
  abstract void applyResult( Node node, Dimension2 size, PlacementContext context );

  abstract int getKind();
}

/*
 * Orders nodes by ascending index() using Doubles.compare, and both arguments must be Node
 * instances.
 */
package app.geometry;

import app.lookup.Node;
import app.util.Doubles;

import java.util.Comparator;

class NodeComparator
    implements Comparator
{
  private final PairKey key;

  NodeComparator( PairKey key )
  {
    this.key = key;
  }

  public int compare( Object obj, Object obj1 )
  {
    return Doubles.compare( ((Node)obj).index(), ((Node)obj1).index() );
  }
}

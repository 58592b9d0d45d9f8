package app.geometry;

import app.lookup.Edge;
import app.lookup.Node;
import app.util.Doubles;

import java.util.Comparator;

/**
 * Orders edges by the ascending priority of their source nodes' data in owner and breaks ties by
 * ascending rank(). For example, two sources with priority 2 and ranks 5 and 3 put the second edge
 * first.
 */
class ValueComparator
    implements Comparator
{
  private final ValueLayoutData owner;

  ValueComparator( ValueLayoutData owner )
  {
    this.owner = owner;
  }

  public int compare( Object obj, Object obj1 )
  {
    Node src1 = ((Edge)obj).source();
    Node src2 = ((Edge)obj1).source();
    double priority1 = owner.dataOf( src1 ).priority;
    double priority2 = owner.dataOf( src2 ).priority;

    if( priority1 > priority2 )
    {
      return 1;
    }
    if( priority1 < priority2 )
    {
      return -1;
    }

    return Doubles.compare(
            owner.dataOf( src1 ).rank(), owner.dataOf( src2 ).rank() );
  }
}

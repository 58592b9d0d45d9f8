/*
 * Orders edges by the descending weight of their source nodes. The weight difference is scaled by
 * 100 and truncated, so weights 0.304 and 0.3 compare as equal.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.Node;
import app.util.Sortable;

import java.util.Comparator;

class WeightComparator
    implements Comparator, Sortable
{
  public int compare( Object obj, Object obj1 )
  {
    Node src1 = ((Edge)obj).source();
    Node src2 = ((Edge)obj1).source();
    LayoutGraph graph = (LayoutGraph)src1.getGraph();

    return (int)(100.0 * (graph.weightOf( src2 ) - graph.weightOf( src1 )));
  }
}

/*
 * Groups four lanes, a lane-list cell and a combiner, and runs that combiner on itself only while
 * all four lanes are open. The length is fixed when the pair is built, as the top weight plus the
 * left weight (for example 3 and 4 give 7), so later weight changes don't affect it.
 */
package app.layout;

import app.lookup.ListCell;
import app.lookup.NodeList;

class SegmentPair{
  /**
   * Holds four lanes, a cell of the lane list
   * and the combiner that is applied to them
   * while all four lanes are still open.
   */

  private final Lane right, top, left, bottom;
  private final ListCell path;
  private final Combiner combiner;
  private final double length;

  SegmentPair(Lane r, Lane t,
              Lane l, Lane b,
	      ListCell p, Combiner c){
    right = r;
    top = t;
    left = l;
    bottom = b;
    path = p;
    combiner = c;

    length = t.getWeight() + l.getWeight();
  }

  /**
   * Combiners close lanes, so once any of the four is closed, later calls do nothing.
   */
  void apply(NodeList w){
    if(right.open && top.open &&
       left.open && bottom.open)
      combiner.applyTo(this, w);
  }

  static double getLength(SegmentPair e){
    return e.length;
  }

  static Lane getLeft(SegmentPair e){
    return e.left;
  }

  static Lane getRight(SegmentPair e){
    return e.right;
  }

  static Lane getTop(SegmentPair e){
    return e.top;
  }

  static Lane getBottom(SegmentPair e){
    return e.bottom;
  }

  static ListCell getPath(SegmentPair e){
    return e.path;
  }

  Lane getLeft(){ return left; }
  Lane getRight(){ return right; }
  Lane getTop(){ return top; }
  Lane getBottom(){ return bottom; }
  ListCell getPath(){ return path; }
}

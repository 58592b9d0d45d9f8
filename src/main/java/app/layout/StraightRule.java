/*
 * Combiner rule for lanes whose codes read 1, 0, 0, merging them into one new lane built with the
 * values 0 and 2. matches works on the head of a lane list: it pops four lanes, adds the merged
 * lane and then the first lane, and links endpoints in the router's primary and secondary groups
 * according to the fourth lane's side. applyTo does the same for a SegmentPair. It writes the new
 * lane into the cell after the pair's path cell and removes the two cells after it, gives the new
 * lane a length and closes three of the four lanes. The merged lane made by matches gets no
 * length.
 */
package app.layout;

import static app.layout.SegmentPair.*;

import app.layout.ortho.model.Side;
import app.lookup.ListCell;
import app.lookup.NodeList;

class StraightRule extends Combiner{
  /*
   * Combines lanes whose codes read 1, 0, 0
   * from the fourth lane back to the second.
   */

  StraightRule(EdgeRouter router){
    this.router = router;
  }

  private final EdgeRouter router;

  void applyTo(SegmentPair arg, NodeList accum){
    // The right lane is adjusted by minus the left lane's weight. It is the only one of the four
    // lanes that is changed but stays open.
    getRight(arg).adjust(-getLeft(arg).getWeight());

    // For example, a top weight of 3 and a bottom weight of 4 give the new lane a length of 7.
    double length = getTop(arg).getWeight() +
    	      	    getBottom(arg).getWeight();

    Lane merged = new Lane(getBottom(arg).getFirstEnd(),
               getTop(arg).getSecondEnd(),
               SegmentConstants.DIRECTION_FORWARD, getTop(arg).getSide(),
               SegmentConstants.BEND_DOUBLE, length);

    // The new lane replaces the item of the cell after the path cell, and the two cells after it
    // are removed from accum.
    ListCell mergedCell = EdgeRouter.neighbourCell(getPath(arg), accum);
    mergedCell.setValue(merged);

    ListCell temp = EdgeRouter.neighbourCell(mergedCell, accum);
    accum.removeCell(temp);

    temp = EdgeRouter.neighbourCell(temp, accum);
    accum.removeCell(temp);

    // Closing these lanes stops apply on any SegmentPair that shares them from running its
    // combiner again.
    getTop(arg).open = false;
    getLeft(arg).open = false;
    getBottom(arg).open = false;

    Endpoint botEp1 = getBottom(arg).getFirstEnd();
    Endpoint botEp2 = getBottom(arg).getSecondEnd();
    Endpoint topEp2 = getTop(arg).getSecondEnd();
    Endpoint lefEp2 = getLeft(arg).getSecondEnd();

    // The bottom side decides both link groups and directions: south and east put the first link
    // in the primary group, west and north in the secondary group. Any other side links nothing.
    if(getBottom(arg).getSide().is(Side.SOUTH)){
      Endpoint.link(EdgeRouter.primaryGroupOf(router),
                    lefEp2, botEp1, 1);
      Endpoint.link(EdgeRouter.secondaryGroupOf(router),
		    botEp2, topEp2, 1);
    } else
    if(getBottom(arg).getSide().is(Side.EAST)){
      Endpoint.link(EdgeRouter.primaryGroupOf(router),
                    botEp1, lefEp2, 1);
      Endpoint.link(EdgeRouter.secondaryGroupOf(router),
		    topEp2, botEp2, 1);
    } else
    if(getBottom(arg).getSide().is(Side.WEST)){
      Endpoint.link(EdgeRouter.secondaryGroupOf(router),
                    botEp1, lefEp2, 1);
      Endpoint.link(EdgeRouter.primaryGroupOf(router),
		    botEp2, topEp2, 1);
    } else
    if(getBottom(arg).getSide().is(Side.NORTH)){
      Endpoint.link(EdgeRouter.secondaryGroupOf(router),
                    lefEp2, botEp1, 1);
      Endpoint.link(EdgeRouter.primaryGroupOf(router),
		    topEp2, botEp2, 1);
    }
  }

  /**
   * Tests the same 1, 0, 0 pattern, reading the lanes in the order fourth, third, second.
   */
  boolean canMatch(Lane second, Lane third, Lane fourth){
    return fourth.getCode() == SegmentConstants.DIRECTION_BACKWARD &&
           third.getCode() == SegmentConstants.DIRECTION_FORWARD &&
	   second.getCode() == SegmentConstants.DIRECTION_FORWARD;
  }

  public boolean matches(NodeList accum){
    // Four lanes are read, so with fewer the list is left untouched and there is no match.
    if(accum.size() < 4) return false;

    ListCell i = accum.peekFirst();

    Lane first = (Lane)i.getValue();
    i = i.next();
    Lane second = (Lane)i.getValue();
    i = i.next();
    Lane third = (Lane)i.getValue();
    Lane fourth = (Lane)i.next().getValue();


    // The first lane's code is not checked. That lane is only carried along and added back after
    // the merged lane.
    if(fourth.getCode() == SegmentConstants.DIRECTION_BACKWARD &&
       third.getCode() == SegmentConstants.DIRECTION_FORWARD &&
       second.getCode() == SegmentConstants.DIRECTION_FORWARD){
      accum.pop();
      accum.pop();
      accum.pop();
      accum.pop();

      accum.add(new Lane(fourth.getFirstEnd(),
                         second.getSecondEnd(),
			 SegmentConstants.DIRECTION_FORWARD, second.getSide(),
			 SegmentConstants.BEND_DOUBLE));
      accum.add(first);

      Endpoint ep1 = fourth.getFirstEnd();
      Endpoint ep2 = fourth.getSecondEnd();
      Endpoint ep3 = second.getSecondEnd();
      Endpoint ep4 = third.getSecondEnd();

      if(fourth.getSide().is(Side.SOUTH)){
        Endpoint.link(EdgeRouter.primaryGroupOf(router), ep4, ep1, 1);
        Endpoint.link(EdgeRouter.secondaryGroupOf(router), ep2, ep3, 1);
      } else
      if(fourth.getSide().is(Side.EAST)){
        Endpoint.link(EdgeRouter.primaryGroupOf(router), ep1, ep4, 1);
        Endpoint.link(EdgeRouter.secondaryGroupOf(router), ep3, ep2, 1);
      } else
      if(fourth.getSide().is(Side.WEST)){
        Endpoint.link(EdgeRouter.secondaryGroupOf(router), ep1, ep4, 1);
        Endpoint.link(EdgeRouter.primaryGroupOf(router), ep2, ep3, 1);
      } else
      if(fourth.getSide().is(Side.NORTH)){
        Endpoint.link(EdgeRouter.secondaryGroupOf(router), ep4, ep1, 1);
        Endpoint.link(EdgeRouter.primaryGroupOf(router), ep3, ep2, 1);
      }
      return Boolean.TRUE.booleanValue();
    }

    return Boolean.FALSE.booleanValue();
  }

  public String toString(){
    // The name gives the checked codes read from the second lane to the fourth.
    return "001";
  }
}

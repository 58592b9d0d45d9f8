/*
 * Combiner rule that replaces the first four lanes of a list when their codes and kinds fit a bend
 * pattern. It adds one merged lane and then the first lane, and links the fourth lane's first
 * endpoint with the first lane's second endpoint. The fourth lane's side chooses the group and the
 * direction of that link.
 */
package app.layout;

import app.layout.ortho.model.Side;
import app.lookup.ListCell;
import app.lookup.NodeList;

class BendRule extends Combiner{
  BendRule(EdgeRouter router){
    this.router = router;
  }

  private final EdgeRouter router;

  public boolean matches(NodeList accum){
    /*
     * Combines the first four lanes when the fourth
     * has code 1 and kind 2, the others code 0 and
     * the second and third kind 1.
     */

    if(accum.size() < 4) return false;

    ListCell i = accum.peekFirst();

    Lane first = (Lane)i.getValue();
    i = i.next();
    Lane second = (Lane)i.getValue();
    i = i.next();
    Lane third = (Lane)i.getValue();
    Lane fourth = (Lane)i.next().getValue();


    if(fourth.getCode() == SegmentConstants.DIRECTION_BACKWARD &&
       third.getCode() == SegmentConstants.DIRECTION_FORWARD &&
       second.getCode() == SegmentConstants.DIRECTION_FORWARD &&
       first.getCode() == SegmentConstants.DIRECTION_FORWARD &&
       fourth.getKind() == SegmentConstants.BEND_DOUBLE &&
       third.getKind() == SegmentConstants.BEND_SINGLE &&
       second.getKind() == SegmentConstants.BEND_SINGLE){
      accum.pop();
      accum.pop();
      accum.pop();
      accum.pop();

      accum.add(new Lane(fourth.getFirstEnd(),
                         second.getSecondEnd(),
			 SegmentConstants.DIRECTION_FORWARD, second.getSide(),
			 SegmentConstants.BEND_DOUBLE));
      // Unlike the 001 rule, this one also requires the first lane to have code 0, and it makes a
      // single link.
      accum.add(first);

      Endpoint ep1 = fourth.getFirstEnd();
      Endpoint ep2 = first.getSecondEnd();

      // South and north link from the fourth lane's endpoint to the first lane's, east and west
      // the other way round; any other side links nothing.
      if(fourth.getSide().is(Side.SOUTH)){
        Endpoint.link(EdgeRouter.primaryGroupOf(router), ep1, ep2, 1);
      } else
      if(fourth.getSide().is(Side.EAST)){
        Endpoint.link(EdgeRouter.primaryGroupOf(router), ep2, ep1, 1);
      } else
      if(fourth.getSide().is(Side.WEST)){
        Endpoint.link(EdgeRouter.secondaryGroupOf(router), ep2, ep1, 1);
      } else
      if(fourth.getSide().is(Side.NORTH)){
        Endpoint.link(EdgeRouter.secondaryGroupOf(router), ep1, ep2, 1);
      }
      return Boolean.TRUE.booleanValue();
    }

    return Boolean.FALSE.booleanValue();
  }
}

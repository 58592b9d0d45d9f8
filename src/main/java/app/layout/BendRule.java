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

    Lane rpc1 = (Lane)i.getValue();
    i = i.next();
    Lane rpc2 = (Lane)i.getValue();
    i = i.next();
    Lane rpc3 = (Lane)i.getValue();
    Lane rpc4 = (Lane)i.next().getValue();


    if(rpc4.getCode() == SegmentConstants.DIRECTION_BACKWARD &&
       rpc3.getCode() == SegmentConstants.DIRECTION_FORWARD &&
       rpc2.getCode() == SegmentConstants.DIRECTION_FORWARD &&
       rpc1.getCode() == SegmentConstants.DIRECTION_FORWARD &&
       rpc4.getKind() == SegmentConstants.BEND_DOUBLE &&
       rpc3.getKind() == SegmentConstants.BEND_SINGLE &&
       rpc2.getKind() == SegmentConstants.BEND_SINGLE){
      accum.pop();
      accum.pop();
      accum.pop();
      accum.pop();

      accum.add(new Lane(rpc4.getFirstEnd(),
                         rpc2.getSecondEnd(),
			 SegmentConstants.DIRECTION_FORWARD, rpc2.getSide(),
			 SegmentConstants.BEND_DOUBLE));
      // Unlike the 001 rule, this one also requires the first lane to have code 0, and it makes a
      // single link.
      accum.add(rpc1);

      Endpoint ep1 = rpc4.getFirstEnd();
      Endpoint ep2 = rpc1.getSecondEnd();

      // South and north link from the fourth lane's endpoint to the first lane's, east and west
      // the other way round; any other side links nothing.
      if(rpc4.getSide().is(Side.SOUTH)){
        Endpoint.link(EdgeRouter.primaryGroupOf(router), ep1, ep2, 1);
      } else
      if(rpc4.getSide().is(Side.EAST)){
        Endpoint.link(EdgeRouter.primaryGroupOf(router), ep2, ep1, 1);
      } else
      if(rpc4.getSide().is(Side.WEST)){
        Endpoint.link(EdgeRouter.secondaryGroupOf(router), ep2, ep1, 1);
      } else
      if(rpc4.getSide().is(Side.NORTH)){
        Endpoint.link(EdgeRouter.secondaryGroupOf(router), ep1, ep2, 1);
      }
      return Boolean.TRUE.booleanValue();
    }

    return Boolean.FALSE.booleanValue();
  }
}

/*
 * Collapses a tail of four segments into one forward double-bend segment, followed by the last
 * segment again, and then adds a single bend connector to the router. In list order the four must
 * be backward double, forward single, forward single and backward double. Unlike the other two
 * flip rules, this one tests all four cells, including the last, and checks bend types as well as
 * directions.
 */
package app.layout;

import app.layout.ortho.model.Side;
import app.lookup.NodeList;
import app.lookup.ListCell;

class FlipRuleThree extends Combiner {
    
    private final EdgeRouter router;

    FlipRuleThree(EdgeRouter router) {
        super();
        this.router = router;
    }
    
    public boolean matches(NodeList delta) {
        if (delta.size() < 4) {
            return false;
        }
        ListCell n0 = delta.lastCell();
        Lane s0 = (Lane) n0.getItem();
        ListCell n1 = n0.previous();
        Lane s1 = (Lane) n1.getItem();
        ListCell n2 = n1.previous();
        Lane s2 = (Lane) n2.getItem();
        ListCell n3 = n2.previous();
        Lane s3 = (Lane) n3.getItem();
        
        // s3 is the earliest of the four cells and s0 the last. The last cell must match too, yet
        // its segment is kept and appended again.
        if (s3.getDirection() == SegmentConstants.DIRECTION_BACKWARD &&
                s2.getDirection() == SegmentConstants.DIRECTION_FORWARD &&
                s1.getDirection() == SegmentConstants.DIRECTION_FORWARD &&
                s0.getDirection() == SegmentConstants.DIRECTION_BACKWARD &&
                s3.getBendType() == SegmentConstants.BEND_DOUBLE &&
                s2.getBendType() == SegmentConstants.BEND_SINGLE &&
                s1.getBendType() == SegmentConstants.BEND_SINGLE &&
                s0.getBendType() == SegmentConstants.BEND_DOUBLE) {

            // drop the four matched cells
            delta.removeLast();
            delta.removeLast();
            delta.removeLast();
            delta.removeLast();
            
            // append the merged segment, followed by the segment of the first cell
            Lane newLastSegment = new Lane(
                    s3.getSource(), 
                    s1.getTarget(), 
                    SegmentConstants.DIRECTION_FORWARD, 
                    s1.getFlags(), 
                    SegmentConstants.BEND_DOUBLE);
            delta.add(newLastSegment);
            delta.add(s0);

            // Only one connector is added, between s3's source and s0's target, and s1's flags
            // choose it. NORTH and SOUTH use the secondary links and EAST and WEST use the primary
            // links. SOUTH and EAST run from pos to insertB, and the others run the reverse way.
            Endpoint insertB = s0.getTarget();
            Endpoint pos = s3.getSource();
            
            if (s1.getFlags().matches(Side.NORTH)) {
                Endpoint.connect(
                        router.getSecondaryLinks(), insertB, pos, 1);
                return true;
            }
            if (s1.getFlags().matches(Side.SOUTH)) {
                Endpoint.connect(
                        router.getSecondaryLinks(), pos, insertB, 1);
                return true;
            }
            if (s1.getFlags().matches(Side.EAST)) {
                Endpoint.connect(
                        router.getPrimaryLinks(), pos, insertB, 1);
                return true;
            }
            if (s1.getFlags().matches(Side.WEST)) {
                Endpoint.connect(
                        router.getPrimaryLinks(), insertB, pos, 1);
            }
            // Returns true even when no side matched and no connector was added.
            return true;
        }
        return false;
    }

}

/*
 * Collapses three segments in the order forward, forward, backward into one forward double-bend
 * segment and adds two bend connectors to the router. matches works on the tail of a segment list:
 * the three cells before the last must fit, and the last cell's segment is appended again after
 * the merged one. applyTo does the same for a SegmentPair inside the list. It rewrites a
 * neighbouring cell and drops two more. Both choose the link sets and the direction of the
 * connectors from the side stored in a segment's flags.
 */
package app.layout;

import app.layout.ortho.model.Side;
import app.lookup.ListCell;
import app.lookup.NodeList;

class FlipRuleOne extends Combiner {

    private final EdgeRouter router;

    FlipRuleOne(EdgeRouter router) {
        super();
        this.router = router;
    }

    /**
     * The parameters run backwards from the cell nearest the end. matches passes (s1, s2, s3), so
     * the two earliest segments must be forward and the one just before the last cell must be
     * backward.
     */
    boolean canMatch(Lane s0, Lane s1, Lane s2) {
        return s2.getDirection() == SegmentConstants.DIRECTION_FORWARD
                && s1.getDirection() == SegmentConstants.DIRECTION_FORWARD
                && s0.getDirection() == SegmentConstants.DIRECTION_BACKWARD;
    }

    void applyTo(SegmentPair match, NodeList delta) {
        // The right segment takes the left segment's value before left, top and bottom are
        // switched off below.
        match.getRight().setValue(match.getLeft().getValue());

        // create the reverse segment and store it in the neighbouring cell of the path
        double distance = match.getBottom().getValue() - match.getTop().getValue();
        // Negative gaps are clamped. Bottom 2 and top 5 give -3, which is stored as 0, while
        // bottom 5 and top 2 give 3.
        distance = Math.max(0, distance);
        Lane reverseSegment = new Lane(
                match.getBottom().getSource(),
                match.getTop().getTarget(),
                SegmentConstants.DIRECTION_FORWARD,
                match.getTop().getFlags(),
                SegmentConstants.BEND_DOUBLE,
                distance);

        // The new segment overwrites the item of the cell next to the match path rather than
        // adding a cell.
        final ListCell path = EdgeRouter.neighbourCell(match.getPath(), delta);
        path.setItem(reverseSegment);

        // remove the two cells that follow it
        final ListCell before = EdgeRouter.neighbourCell(path, delta);
        delta.removeCell(before);
        delta.removeCell(EdgeRouter.neighbourCell(before, delta));

        match.getTop().open = false;
        match.getLeft().open = false;
        match.getBottom().open = false;

        // add bend connectors
        Endpoint pos = match.getBottom().getSource();
        Endpoint insertA = match.getBottom().getTarget();
        Endpoint insertB = match.getLeft().getTarget();
        Endpoint insertC = match.getTop().getTarget();

        // The first side that the bottom segment's flags match decides the connectors, each with
        // weight 1. NORTH and SOUTH put A–C in the primary links and B–pos in the secondary links,
        // and EAST and WEST swap the two sets. SOUTH and WEST reverse the direction used by NORTH
        // and EAST. If no side matches, no connector is added, but the segment changes above
        // remain.
        if (match.getBottom().getFlags().matches(Side.NORTH)) {
            Endpoint.connect(
                    router.getPrimaryLinks(), insertA, insertC, 1);
            Endpoint.connect(
                    router.getSecondaryLinks(), insertB, pos, 1);
            return;
        }
        if (match.getBottom().getFlags().matches(Side.SOUTH)) {
            Endpoint.connect(
                    router.getPrimaryLinks(), insertC, insertA, 1);
            Endpoint.connect(
                    router.getSecondaryLinks(), pos, insertB, 1);
            return;
        }
        if (match.getBottom().getFlags().matches(Side.EAST)) {
            Endpoint.connect(
                    router.getSecondaryLinks(), insertA, insertC, 1);
            Endpoint.connect(
                    router.getPrimaryLinks(), pos, insertB, 1);
            return;
        }
        if (match.getBottom().getFlags().matches(Side.WEST)) {
            Endpoint.connect(
                    router.getSecondaryLinks(), insertC, insertA, 1);
            Endpoint.connect(
                    router.getPrimaryLinks(), insertB, pos, 1);
        }
    }

    public boolean matches(NodeList delta) {
        // With fewer than four cells nothing is read or changed. Otherwise the last four items are
        // read through previous and cast to Lane, so each of them must be a Lane.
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

        if (canMatch(s1, s2, s3)) {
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
            // The net effect is two fewer cells: [x, s3, s2, s1, s0] becomes [x, merged, s0].
            delta.add(newLastSegment);
            delta.add(s0);

            Endpoint pos = s3.getSource();
            Endpoint insertA = s1.getTarget();
            Endpoint insertB = s2.getTarget();
            Endpoint insertC = s3.getTarget();


            // The link-set layout is the same as in applyTo, but it is keyed on s3's flags and
            // each connector runs the opposite way for the same side. For example, NORTH gives C
            // to A in the primary links here, but A to C there.
            if (s3.getFlags().matches(Side.NORTH)) {
                Endpoint.connect(
                        router.getPrimaryLinks(), insertC, insertA, 1);
                Endpoint.connect(
                        router.getSecondaryLinks(), insertB, pos, 1);
                return true;
            }
            if (s3.getFlags().matches(Side.SOUTH)) {
                Endpoint.connect(
                        router.getPrimaryLinks(), insertA, insertC, 1);
                Endpoint.connect(
                        router.getSecondaryLinks(), pos, insertB, 1);
                return true;
            }
            if (s3.getFlags().matches(Side.EAST)) {
                Endpoint.connect(
                        router.getSecondaryLinks(), insertC, insertA, 1);
                Endpoint.connect(
                        router.getPrimaryLinks(), pos, insertB, 1);
                return true;
            }
            if (s3.getFlags().matches(Side.WEST)) {
                Endpoint.connect(
                        router.getSecondaryLinks(), insertA, insertC, 1);
                Endpoint.connect(
                        router.getPrimaryLinks(), insertB, pos, 1);
            }
            // The match counts as applied even when no side matched and no connector was added.
            return true;
        }
        return false;
    }

    public String toString() {
        return "100";
    }

}

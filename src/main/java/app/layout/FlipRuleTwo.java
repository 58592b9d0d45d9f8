/*
 * Collapses three segments in the order backward, forward, backward into one backward double-bend
 * segment and adds two bend connectors to the router. matches rewrites the three cells before the
 * last at the tail of a segment list and appends the last segment again. applyTo rewrites a
 * matched SegmentPair inside the list. The connector layout is the same as in FlipRuleOne; the
 * rules differ in the directions they test and create and in how applyTo derives its distance.
 */
package app.layout;

import app.layout.ortho.model.Side;
import app.lookup.NodeList;
import app.lookup.ListCell;

class FlipRuleTwo extends Combiner {

    private final EdgeRouter router;

    FlipRuleTwo(EdgeRouter router) {
        super();
        this.router = router;
    }

    /**
     * As in FlipRuleOne, the parameters run backwards from the cell nearest the end. matches
     * therefore needs s3 backward, s2 forward and s1 backward.
     */
    boolean canMatch(Lane s0, Lane s1, Lane s2) {
        return s2.getDirection() == SegmentConstants.DIRECTION_BACKWARD
                && s1.getDirection() == SegmentConstants.DIRECTION_FORWARD
                && s0.getDirection() == SegmentConstants.DIRECTION_BACKWARD;
    }

    void applyTo(SegmentPair match, NodeList delta) {
        // The right segment inherits the left segment's value before the other three parts of the
        // match are switched off.
        match.getRight().setValue(match.getLeft().getValue());

        // create the reverse segment and store it in the neighbouring cell of the path
        double distance = match.getTop().getValue()
                + match.getBottom().getValue();
        Lane reverseSegment = new Lane(
                match.getBottom().getSource(),
                match.getTop().getTarget(),
                SegmentConstants.DIRECTION_BACKWARD,
                match.getTop().getFlags(),
                SegmentConstants.BEND_DOUBLE,
                distance);
        // The new segment overwrites the item of the cell beside the match path instead of
        // inserting a cell.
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

        // The first matching side of the bottom segment's flags wins. NORTH and SOUTH put the A–C
        // connector in the primary links and B–pos in the secondary links, and EAST and WEST swap
        // the two sets. SOUTH and WEST reverse the direction. With no matching side, nothing is
        // connected.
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
        // Lists shorter than four cells are left alone. Otherwise each of the last four items is
        // cast to Lane.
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
                    SegmentConstants.DIRECTION_BACKWARD,
                    s1.getFlags(),
                    SegmentConstants.BEND_DOUBLE);
            // Four cells come out and two go in: [x, s3, s2, s1, s0] becomes [x, merged, s0].
            delta.add(newLastSegment);
            delta.add(s0);

            Endpoint pos = s3.getSource();
            Endpoint insertA = s1.getTarget();
            Endpoint insertB = s2.getTarget();
            Endpoint insertC = s3.getTarget();


            // This is keyed on s3's flags, and each connector runs opposite to applyTo's for the
            // same side. NORTH, for instance, gives C to A in the primary links here.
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
            // Returns true even if no side matched.
            return true;
        }
        return false;
    }

    public String toString() {
        return "101";
    }

}

/*
 * Recognizes one four-slot pattern at the head of the list and collapses it into a single merged
 * slot. It then links two tracks through the router, in a direction chosen from the second slot's
 * side flags.
 */
package app.layout;

import app.lookup.ListCell;
import app.lookup.NodeList;

class Rule extends Combiner {
    private final EdgeRouter router;

    Rule(EdgeRouter router) {
        this.router = router;
    }

    public boolean matches(NodeList slots) {
        if (slots.size() < 4) {
            return false;
        }
        ListCell cursor = slots.first();
        Lane first = (Lane) cursor.getItem();
        ListCell secondCell = cursor.next();
        Lane second = (Lane) secondCell.getItem();
        ListCell thirdCell = secondCell.next();
        Lane third = (Lane) thirdCell.getItem();
        Lane fourth = (Lane) thirdCell.next().getItem();
        // Requires codes 1, 0, 0, 0 for the head and the three following slots, kind 2 on the
        // head and kind 1 on the next two; the fourth slot's kind is not checked.
        if (fourth.getCode() == SegmentConstants.DIRECTION_FORWARD && third.getCode() == SegmentConstants.DIRECTION_FORWARD && second.getCode() == SegmentConstants.DIRECTION_FORWARD && first.getCode() == SegmentConstants.DIRECTION_BACKWARD && first.getKind() == SegmentConstants.BEND_DOUBLE && third.getKind() == SegmentConstants.BEND_SINGLE && second.getKind() == SegmentConstants.BEND_SINGLE) {
            slots.removeFirst();
            slots.removeFirst();
            slots.removeFirst();
            // The merged slot runs from fourth's track to the head's track, with code 0, the head's
            // flags and kind 2.
            slots.add(new Lane(fourth.getTrack(), first.getTrack(), SegmentConstants.DIRECTION_FORWARD, first.getFlags(), SegmentConstants.BEND_DOUBLE));
            Endpoint firstTrack = fourth.getOuterTrack();
            Endpoint secondTrack = first.getTrack();
            // Sides are tested in the order LEFT, RIGHT, TOP, BOTTOM, and the first found wins.
            // LEFT links horizontally first-to-second and RIGHT reverses that; TOP links
            // vertically second-to-first and BOTTOM first-to-second.
            if (second.getFlags().contains(Side.LEFT)) {
                Endpoint.connect(EdgeRouter.horizontal(router), firstTrack, secondTrack, 1);
                return true;
            }
            if (second.getFlags().contains(Side.RIGHT)) {
                Endpoint.connect(EdgeRouter.horizontal(router), secondTrack, firstTrack, 1);
                return true;
            }
            if (second.getFlags().contains(Side.TOP)) {
                Endpoint.connect(EdgeRouter.vertical(router), secondTrack, firstTrack, 1);
                return true;
            }
            if (second.getFlags().contains(Side.BOTTOM)) {
                Endpoint.connect(EdgeRouter.vertical(router), firstTrack, secondTrack, 1);
            }
            // With no side flag the list is still rewritten and true is returned, but no tracks
            // are linked.
            return true;
        }
        return false;
    }
}

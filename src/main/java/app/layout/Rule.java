/*
 * Recognizes one four-slot pattern at the head of the list and collapses it into a single merged
 * slot. It then links two tracks through the router, in a direction chosen from the start slot's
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
        Lane slot = (Lane) cursor.getItem();
        ListCell second = cursor.next();
        Lane start = (Lane) second.getItem();
        ListCell endCursor = second.next();
        Lane end = (Lane) endCursor.getItem();
        Lane last = (Lane) endCursor.next().getItem();
        // Requires codes 1, 0, 0, 0 for the head and the three following slots, kind 2 on the
        // head and kind 1 on the next two; the fourth slot's kind is not checked.
        if (last.getCode() == SegmentConstants.DIRECTION_FORWARD && end.getCode() == SegmentConstants.DIRECTION_FORWARD && start.getCode() == SegmentConstants.DIRECTION_FORWARD && slot.getCode() == SegmentConstants.DIRECTION_BACKWARD && slot.getKind() == SegmentConstants.BEND_DOUBLE && end.getKind() == SegmentConstants.BEND_SINGLE && start.getKind() == SegmentConstants.BEND_SINGLE) {
            slots.removeFirst();
            slots.removeFirst();
            slots.removeFirst();
            // The merged slot runs from last's track to the head's track, with code 0, the head's
            // flags and kind 2.
            slots.add(new Lane(last.getTrack(), slot.getTrack(), SegmentConstants.DIRECTION_FORWARD, slot.getFlags(), SegmentConstants.BEND_DOUBLE));
            Endpoint firstTrack = last.getOuterTrack();
            Endpoint secondTrack = slot.getTrack();
            // Sides are tested in the order LEFT, RIGHT, TOP, BOTTOM, and the first found wins.
            // LEFT links horizontally first-to-second and RIGHT reverses that; TOP links
            // vertically second-to-first and BOTTOM first-to-second.
            if (start.getFlags().contains(Side.LEFT)) {
                Endpoint.connect(EdgeRouter.horizontal(router), firstTrack, secondTrack, 1);
                return true;
            }
            if (start.getFlags().contains(Side.RIGHT)) {
                Endpoint.connect(EdgeRouter.horizontal(router), secondTrack, firstTrack, 1);
                return true;
            }
            if (start.getFlags().contains(Side.TOP)) {
                Endpoint.connect(EdgeRouter.vertical(router), secondTrack, firstTrack, 1);
                return true;
            }
            if (start.getFlags().contains(Side.BOTTOM)) {
                Endpoint.connect(EdgeRouter.vertical(router), firstTrack, secondTrack, 1);
            }
            // With no side flag the list is still rewritten and true is returned, but no tracks
            // are linked.
            return true;
        }
        return false;
    }
}

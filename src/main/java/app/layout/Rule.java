/*
 * Recognizes one four-slot pattern at the head of the list and collapses it into a single merged
 * slot. It then links two tracks through the router, in a direction chosen from the start slot's
 * side flags.
 */
package app.layout;

import app.lookup.NodeCell;
import app.lookup.NodeList;
import app.sizing.Side;

class Rule extends Combiner {
    private final EdgeRouter router;

    Rule(EdgeRouter router) {
        this.router = router;
    }

    public boolean matches(NodeList slots) {
        if (slots.size() < 4) {
            return false;
        }
        NodeCell cursor = slots.first();
        Slot slot = (Slot) cursor.getItem();
        NodeCell second = cursor.next();
        Slot start = (Slot) second.getItem();
        NodeCell endCursor = second.next();
        Slot end = (Slot) endCursor.getItem();
        Slot last = (Slot) endCursor.next().getItem();
        // Requires kinds 1, 0, 0, 0 for the head and the three following slots, weight 2 on the
        // head and weight 1 on the next two; the fourth slot's weight is not checked.
        if (last.getKind() == 0 && end.getKind() == 0 && start.getKind() == 0 && slot.getKind() == 1 && slot.getWeight() == 2 && end.getWeight() == 1 && start.getWeight() == 1) {
            slots.removeLast();
            slots.removeLast();
            slots.removeLast();
            // The merged slot runs from last's track to the head's track, with kind 0, the head's
            // flags and weight 2.
            slots.add(new Slot(last.getTrack(), slot.getTrack(), 0, slot.getFlags(), 2));
            Track firstTrack = last.getOuterTrack();
            Track secondTrack = slot.getTrack();
            // Sides are tested in the order LEFT, RIGHT, TOP, BOTTOM, and the first found wins.
            // LEFT links horizontally first-to-second and RIGHT reverses that; TOP links
            // vertically second-to-first and BOTTOM first-to-second.
            if (start.getFlags().contains(Side.LEFT)) {
                Track.connect(EdgeRouter.horizontal(router), firstTrack, secondTrack, 1);
                return true;
            }
            if (start.getFlags().contains(Side.RIGHT)) {
                Track.connect(EdgeRouter.horizontal(router), secondTrack, firstTrack, 1);
                return true;
            }
            if (start.getFlags().contains(Side.TOP)) {
                Track.connect(EdgeRouter.vertical(router), secondTrack, firstTrack, 1);
                return true;
            }
            if (start.getFlags().contains(Side.BOTTOM)) {
                Track.connect(EdgeRouter.vertical(router), firstTrack, secondTrack, 1);
            }
            // With no side flag the list is still rewritten and true is returned, but no tracks
            // are linked.
            return true;
        }
        return false;
    }
}

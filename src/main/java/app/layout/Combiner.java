/*
 * Base for patterns over a cyclic list of Lane items. Subclasses decide a match in matches, and
 * collectMatches walks the list and gathers a SegmentPair of the head cell's item and the three
 * items after it wherever canMatch accepts those three.
 */
package app.layout;

import app.lookup.ListCell;
import app.lookup.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
* Matches patterns of neighboring slots in a cyclic slot list.
*/
abstract class Combiner {

   /**
   * Returns true if the pattern was found at the head of the list.
   */
    abstract boolean matches(NodeList slots);

    void applyTo(SegmentPair entry, NodeList slots) {
    }

    /**
     * Rejects every window by default, so buildEntry returns null unless a subclass overrides
     * this.
     */
    boolean canMatch(Lane second, Lane third, Lane fourth) {
        return false;
    }

    SegmentPair buildEntry(ListCell cursor, Lane second, Lane third, Lane fourth) {
        if (!canMatch(second, third, fourth)) {
            return null;
        }
        Lane first = (Lane) cursor.getItem();
        return new SegmentPair(first, second, third, fourth, cursor, this);
    }

    List collectMatches(NodeList slots) {
        List result = new ArrayList();
        // Each pass takes its window from the current head, then advances the head one cell, so
        // every window is visited and the list is left whole, with its first head again.
        for (int i = 0; i < slots.size(); i++) {
            ListCell secondCell = slots.first().next();
            Lane second = (Lane) secondCell.getItem();
            ListCell thirdCell = secondCell.next();
            Lane third = (Lane) thirdCell.getItem();
            ListCell fourthCell = thirdCell.next();
            Lane fourth = (Lane) fourthCell.getItem();
            SegmentPair entry = buildEntry(slots.first(), second, third, fourth);
            if (entry != null) {
                result.add(entry);
            }
            slots.rotate(slots.first().next());
        }
        return result;
    }
}

/*
 * Orders Item objects by their getOrderKey values through Comparisons.compare. Passing anything
 * that is not an Item fails the cast with ClassCastException.
 */
package app.graphics.print;

import d.util.Comparisons;
import java.util.Comparator;

class ItemComparator implements Comparator {
    private final ItemCollection owner;

    ItemComparator(ItemCollection owner) {
        this.owner = owner;
    }

    public int compare(Object first, Object second) {
        Item firstItem = (Item) first;
        Item secondItem = (Item) second;
        return Comparisons.compare(firstItem.getOrderKey(), secondItem.getOrderKey());
    }
}

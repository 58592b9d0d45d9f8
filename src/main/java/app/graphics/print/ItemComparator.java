/*
 * Orders Item objects by their getOrderKey values through Doubles.compare. Passing anything
 * that is not an Item fails the cast with ClassCastException.
 */
package app.graphics.print;

import app.util.Doubles;
import java.util.Comparator;

class ItemComparator implements Comparator {
    private final ItemCollection owner;

    ItemComparator(ItemCollection owner) {
        this.owner = owner;
    }

    public int compare(Object first, Object second) {
        Item firstItem = (Item) first;
        Item secondItem = (Item) second;
        return Doubles.compare(firstItem.getOrderKey(), secondItem.getOrderKey());
    }
}

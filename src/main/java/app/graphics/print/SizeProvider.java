/*
 * Supplies the minimum and maximum size allowed for an item.
 */
package app.graphics.print;

import app.geom.Dimension2;

public interface SizeProvider {
    Dimension2 getMinimumSize(Item item);

    Dimension2 getMaximumSize(Item item);
}

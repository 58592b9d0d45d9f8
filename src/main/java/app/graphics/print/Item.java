/*
 * A display item with an order key and a size. flag and fallThrough are control flags that stay
 * false.
 */
package app.graphics.print;

import app.geom.Dimension2;

public class Item {
    static boolean flag;
    static boolean fallThrough;
    private final double orderKey;
    private final Dimension2 size;

    Item(double orderKey, Dimension2 size) {
        this.orderKey = orderKey;
        this.size = size;
    }

    double getOrderKey() {
        return orderKey;
    }

    Dimension2 getSize() {
        return size;
    }
}

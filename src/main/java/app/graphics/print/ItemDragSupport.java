/*
 * Drag state of items: the item being dragged and what it carries, offered under one shared item
 * flavor.
 */
package app.graphics.print;

import java.awt.datatransfer.DataFlavor;

class ItemDragSupport {
    private static final DataFlavor itemFlavor = new DataFlavor(Item.class, "Item");
    private Item draggedItem;
    TransferPayload dragPayload;

    static Item getDraggedItem(ItemDragSupport support) {
        return support.draggedItem;
    }

    static void setDraggedItem(ItemDragSupport support, Item item) {
        support.draggedItem = item;
    }

    static void setDragPayload(ItemDragSupport support, TransferPayload payload) {
        support.dragPayload = payload;
    }

    static DataFlavor getItemFlavor() {
        return itemFlavor;
    }
}

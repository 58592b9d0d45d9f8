/*
 * Clears the drag state of its ItemDragSupport when a drag finishes, but only if the item being
 * dragged is still the one this handler was created for, so a drag started since then is left
 * intact.
 */
package app.graphics.print;

import java.awt.dnd.DragSourceAdapter;
import java.awt.dnd.DragSourceDropEvent;

class DragEndHandler extends DragSourceAdapter {
    private final Item item;
    private final ItemDragSupport owner;

    DragEndHandler(ItemDragSupport owner, Item item) {
        this.owner = owner;
        this.item = item;
    }

    public void dragDropEnd(DragSourceDropEvent event) {
        if (ItemDragSupport.getDraggedItem(owner) == item) {
            ItemDragSupport.setDraggedItem(owner, null);
            ItemDragSupport.setDragPayload(owner, null);
        }
    }
}

/*
 * Performs one auto-scroll step per action event: it shifts the owner's view center by the current
 * offset and replays the last recorded mouse event as a drag on the canvas, so drag handlers keep
 * tracking the pointer while the view moves. offsetX, offsetY and lastMouseEvent are set from
 * outside and read on every step.
 */
package app.graphics.print;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

final class DragEventDispatcher implements ActionListener {
    private final AutoScrollSupport owner;
    int offsetX;
    int offsetY;
    MouseEvent lastMouseEvent;

    DragEventDispatcher(AutoScrollSupport owner) {
        this.owner = owner;
    }

    // Moves the view center by the offset and replays the last mouse event as a drag.
    public void actionPerformed(ActionEvent event) {
        if (owner.view != null) {
            Point2D center = owner.view.getCenter();
            double scale = owner.view.getZoom();
            // Dividing by the zoom converts pixels to view units, and dividing by 3 keeps each
            // step to a third of that. For example, offsetX 30 at zoom 2 moves the center 5 units
            // right.
            owner.view.setCenter(center.getX() + offsetX / (3.0 * scale), center.getY() + offsetY / (3.0 * scale));
            owner.view.updateView();
            MouseEvent lastEvent = lastMouseEvent;
            // With no recorded event, only the view moves.
            if (lastEvent != null) {
                MouseEvent dispatched = null;
                // The legacy flag is static on AutoScrollSupport, so once the button-taking
                // constructor fails, every later step goes straight to the older constructor.
                if (!AutoScrollSupport.usesLegacyMouseEvents()) {
                    try {
                        dispatched =
                                new MouseEvent(
                                        owner.view.getCanvasComponent(),
                                        MouseEvent.MOUSE_DRAGGED,
                                        event.getWhen(),
                                        lastEvent.getModifiers(),
                                        lastEvent.getX(),
                                        lastEvent.getY(),
                                        lastEvent.getClickCount(),
                                        lastEvent.isPopupTrigger(),
                                        lastEvent.getButton());
                    } catch (LinkageError e) {
                        // from now on use the constructor without a button argument
                        AutoScrollSupport.setUseLegacyMouseEvents(true);
                    }
                }

                if (AutoScrollSupport.usesLegacyMouseEvents()) {
                    // This path stamps the event with time 0 instead of the action event's time
                    // and carries no button.
                    dispatched =
                            new MouseEvent(
                                    owner.view.getCanvasComponent(),
                                    MouseEvent.MOUSE_DRAGGED,
                                    0L,
                                    lastEvent.getModifiers(),
                                    lastEvent.getX(),
                                    lastEvent.getY(),
                                    lastEvent.getClickCount(),
                                    lastEvent.isPopupTrigger());
                }

                owner.view.getCanvasComponent().dispatchEvent(dispatched);
            }
        }
    }
}

/*
 * Layout listener bound to one NodeGeometry, fixed at construction. Each matching event calls the
 * static NodeGeometry.setActive with that owner, and every other event type is ignored.
 */
package app.graphics.print;

import d.layout.LayoutEvent;
import d.layout.LayoutListener;

/**
 * Sets the owner's active state on events of type 3 and 4.
 */
class ToggleListener implements LayoutListener
{
    private final NodeGeometry owner;

    ToggleListener(NodeGeometry geometry)
    {
        super();
        this.owner = geometry;
    }

    public void onEvent(LayoutEvent event)
    {
        if (event.getType() == 3)
        {
            NodeGeometry.setActive(this.owner,true);
        }
        else if (event.getType() == 4)
        {
            NodeGeometry.setActive(this.owner,false);
        }
    }
}

/*
 * Adapts an ItemRenderer to Paintable: painting always uses detailed mode, selected painting draws
 * nothing, and bounds come from the renderer's computeBounds.
 */
package app.graphics.print;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Paintable implementation which delegates to an ItemRenderer for painting
 * and bounds computation.
 */
final class BoundsPainter implements Paintable
{
    private final Rectangle bounds;
    private final ItemRenderer renderable;

    BoundsPainter(ItemRenderer renderable)
    {
        super();
        this.renderable = renderable;
        this.bounds = new Rectangle();
    }

    public void paintSelected(Graphics2D g)
    {

    }

    public void paint(Graphics2D gfx)
    {
        // The renderer's own detailed setting is saved and restored around the paint, so the
        // forced detailed mode does not stay on.
        boolean detailed = this.renderable.isDetailed();

        this.renderable.setDetailed(true);
        this.renderable.paintItem(gfx);
        this.renderable.setDetailed(detailed);
    }

    public Rectangle getBounds()
    {
        // Width and height are reset to -1 before computeBounds fills the reused rectangle, which
        // is the same instance returned on every call.
        this.bounds.width = -1;
        this.bounds.height = -1;
        this.renderable.computeBounds(this.bounds);
        return this.bounds;
    }
}

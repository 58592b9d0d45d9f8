/*
 * Wraps a Paintable and draws it turned to the angle of a direction vector, about a center point.
 * The center starts at the delegate's bounds center and the direction at zero, which gives angle
 * zero. getBounds and paintRotated take the same angle from getRotationAngle, so the reported
 * bounds match what is painted.
 */
package app.graphics.print;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

import d.geom.Vector;
import d.geom.Vector2D;
import d.geom.Vectors;
import d.util.Rectangles;

/**
 * Paints a delegate rotated around its center along a direction vector.
 */
final class RotatedPaintable implements Paintable
{
    private static final double HALF_PI;
    private final boolean keepUpright;
    private final Paintable delegate;
    private final Rectangle bounds;
    private Vector2D center;
    private Vector2D direction;

    RotatedPaintable(Paintable delegate,boolean keepUpright)
    {
        super();
        this.delegate = delegate;
        this.keepUpright = keepUpright;

        Rectangle r = delegate.getBounds();

        this.center = Vectors.of(r.getCenterX(),r.getCenterY());
        this.direction = Vectors.zero();
        // Reused output rectangle: getBounds rewrites and returns this same instance on every
        // call.
        this.bounds = new Rectangle(r);
    }

    public Rectangle getBounds()
    {
        Rectangle r = this.delegate.getBounds();

        // The delegate size is rounded up before rotating, so a 10.2 by 4 delegate is treated as
        // 11 by 4.
        double w = Math.ceil(r.getWidth());
        double h = Math.ceil(r.getHeight());
        double cx = this.center.getX();
        double cy = this.center.getY();
        AffineTransform at = new AffineTransform();

        at.translate(cx,cy);
        at.rotate(this.getRotationAngle());
        at.translate(-cx,-cy);
        // Stores the axis-aligned box of the rotated rectangle; a 10 by 4 rectangle at a quarter
        // turn yields 4 by 10 about the same center.
        Rectangles.transform(cx - w * 0.5D,cy - h * 0.5D,w,h,at,this.bounds);
        return this.bounds;
    }

    public void paint(Graphics2D gfx)
    {
        this.paintRotated(gfx,false);
    }

    public void paintSelected(Graphics2D gfx)
    {
        this.paintRotated(gfx,true);
    }

    private void paintRotated(Graphics2D gfx,boolean selected)
    {
        // The transform is saved here and restored at the end so the rotation does not affect
        // later drawing on gfx.
        AffineTransform at = gfx.getTransform();
        Rectangle b = this.delegate.getBounds();

        gfx.translate(this.center.getX(),this.center.getY());
        gfx.rotate(this.getRotationAngle());
        // Moves the delegate's own center onto the rotation origin, so it ends up centered on
        // this.center wherever its bounds lie.
        gfx.translate(-b.x - b.getWidth() * 0.5D,-b.y - b.getHeight() * 0.5D);

        if (selected)
        {
            this.delegate.paintSelected(gfx);
            if (Item.flag)
            {
                this.delegate.paint(gfx);
            }
        }
        else
        {
            this.delegate.paint(gfx);
        }

        gfx.setTransform(at);
    }

    /**
     * Returns the stored vector itself, not a copy.
     */
    Vector getCenter()
    {
        return this.center;
    }

    Vector getDirection()
    {
        return this.direction;
    }

    // With keepUpright the angle is folded into [-PI/2, PI/2].
    private double getRotationAngle()
    {
        // Example with keepUpright: direction (-1, 0) gives PI, which is above HALF_PI and becomes
        // 0. Direction (-1, -1) gives -3PI/4, which becomes PI/4.
        double a = Math.atan2(this.direction.getY(),this.direction.getX());

        if (!this.keepUpright)
        {
            return a;
        }

        if (a < -(HALF_PI))
        {
            a += Math.PI;
            if (!Item.flag)
            {
                return a;
            }
        }

        if (a > HALF_PI)
        {
            a -= Math.PI;
        }

        return a;
    }

    static
    {
        HALF_PI = Math.PI / 2;
    }
}

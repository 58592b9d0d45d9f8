/*
 * A segment of a route, from its start to its end point. A vertical constraint fixes the
 * segment's y: it runs along x and meets a box at its left and right sides; a horizontal one
 * runs along y and meets a box at its top and bottom.
 */
package app.geom;

public class Constraint {
    private final Point start;
    private final Point end;

    public Constraint(Point start, Point end) {
        this.start = start;
        this.end = end;
    }

    public Point getStart() {
        return start;
    }

    public Point getEnd() {
        return end;
    }

    public boolean isVertical() {
        return start.getY() == end.getY();
    }

    public boolean isHorizontal() {
        return start.getX() == end.getX();
    }

    /** Whether the segment's bounding box meets r, borders included. */
    public boolean covers(LayoutRect r) {
        return Math.min(start.getX(), end.getX()) <= r.getMaxX()
                && Math.max(start.getX(), end.getX()) >= r.getMinX()
                && Math.min(start.getY(), end.getY()) <= r.getMaxY()
                && Math.max(start.getY(), end.getY()) >= r.getMinY();
    }

    /** The segment joining the centres of a's and b's boxes when it is axis-parallel, else null. */
    public static Constraint between(Bounded a, Bounded b) {
        Constraint c = new Constraint(
                new Point(a.getBounds().getCenterX(), a.getBounds().getCenterY()),
                new Point(b.getBounds().getCenterX(), b.getBounds().getCenterY()));
        return c.isVertical() || c.isHorizontal() ? c : null;
    }
}

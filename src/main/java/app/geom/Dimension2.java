/*
 * A width and a height.
 */
package app.geom;

/**
 * Fields are public and mutable, so callers may write them directly; the getters return their
 * current values.
 */
public class Dimension2 {
    public double width;
    public double height;

    public Dimension2(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}

/*
 * A label box that a node or partition carries, positioned relative to the node's centre.
 */
package app.layout;

import app.geom.LayoutRect;

public class Outline {
    private double x;
    private double y;
    private final double width;
    private final double height;

    public Outline(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public double width() {
        return width;
    }

    public double height() {
        return height;
    }

    public void setPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /** The label the outline stands for: the outline itself. */
    public Outline getLabel() {
        return this;
    }

    /** The shape of the outline: the outline itself. */
    public Outline shape() {
        return this;
    }

    public LayoutRect getBounds() {
        return new LayoutRect(x, y, width, height);
    }
}

/*
 * The box of a node: its upper-left corner and its size.
 */
package app.layout;

/**
 * Stores a node's box as four doubles, all zero until set; LayoutGraph makes one per node and
 * derives bounds and centre from it, e.g. x 10 and width 20 give centre x 20. setPosition just
 * calls setLocation.
 */
public class NodeLabel {
    private double x;
    private double y;
    private double width;
    private double height;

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

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public void setLocation(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setPosition(double x, double y) {
        setLocation(x, y);
    }
}

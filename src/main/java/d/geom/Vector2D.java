/*
 * A vector whose coordinates can be changed in place.
 */
package d.geom;

public class Vector2D implements Vector {
    public double x;
    public double y;

    public Vector2D(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}

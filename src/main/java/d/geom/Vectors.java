/*
 * Creates vectors.
 */
package d.geom;

/**
 * Static factories that return a new mutable Vector2D on each call, including zero().
 */
public class Vectors {
    public static Vector2D of(double x, double y) {
        return new Vector2D(x, y);
    }

    public static Vector2D zero() {
        return new Vector2D(0, 0);
    }
}

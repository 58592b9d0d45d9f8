package d.geom;

/**
 * A direction or position in the plane.
 */
public interface Vector {
    double getX();

    double getY();
}

/*
 * A direction or position in the plane.
 */
package d.geom;

public interface Vector {
    double getX();

    double getY();
}

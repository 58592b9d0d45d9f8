/*
 * An item with a box, such as the node boxes Constraint.between joins.
 */
package app.geom;

public interface Bounded {
    LayoutRect getBounds();
}

package app.geom;

/**
 * An item with a box, such as the node boxes Constraint.between joins.
 */
public interface Bounded {
    LayoutRect getBounds();
}

package app.geom;

/**
 * Visits a pair of items.
 */
public interface EdgeVisitor {
    void visit(Object first, Object second);
}

/*
 * Visits a pair of items.
 */
package app.geom;

public interface EdgeVisitor {
    void visit(Object first, Object second);
}

/*
 * A cursor over the constraints of a route.
 */
package app.geom;

import graph.lookup.NodeIterator;

public interface ConstraintCursor extends NodeIterator {
    Constraint current();
}

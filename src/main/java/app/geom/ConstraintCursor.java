package app.geom;

import graph.lookup.NodeIterator;

/**
 * A cursor over the constraints of a route.
 */
public interface ConstraintCursor extends NodeIterator {
    Constraint current();
}

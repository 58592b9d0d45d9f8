package app.route;

import app.geom.Constraint;
import app.geom.ConstraintCursor;
import app.geom.Point;
import app.lookup.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * The route of an edge: one constraint per segment between consecutive points of its path.
 */
public class Route {
    private final Constraint[] constraints;

    public Route(NodeList path) {
        List<Constraint> list = new ArrayList<>();
        Point last = null;
        for (Object o : path) {
            Point p = (Point) o;
            if (last != null) {
                list.add(new Constraint(last, p));
            }
            last = p;
        }
        constraints = list.toArray(new Constraint[0]);
    }

    public ConstraintCursor constraintCursor() {
        return new ConstraintCursor() {
            private int pos;

            public boolean ok() {
                return pos < constraints.length;
            }

            public void next() {
                pos++;
            }

            public Constraint current() {
                return constraints[pos];
            }

            public int size() {
                return constraints.length;
            }
        };
    }
}

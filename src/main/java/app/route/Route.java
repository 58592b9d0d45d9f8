/*
 * A route: a run of edges, each one continuing the one before it (see RouteCache), and the
 * constraints of a path, one per segment between consecutive points.
 */
package app.route;

import app.geom.Constraint;
import app.geom.ConstraintCursor;
import app.geom.Point;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.NodeList;

import java.util.ArrayList;
import java.util.List;

public class Route {
    final EdgeList list = new EdgeList();
    private final List<Constraint> constraints = new ArrayList<>();

    public Route() {
    }

    public Route(NodeList path) {
        Point last = null;
        for (Object o : path) {
            Point p = (Point) o;
            if (last != null) {
                constraints.add(new Constraint(last, p));
            }
            last = p;
        }
    }

    public EdgeCursor edges() {
        return list.edges();
    }

    public ConstraintCursor constraintCursor() {
        return new ConstraintCursor() {
            private int pos;

            public boolean ok() {
                return pos < constraints.size();
            }

            public void next() {
                pos++;
            }

            public Constraint current() {
                return constraints.get(pos);
            }

            public int size() {
                return constraints.size();
            }
        };
    }
}

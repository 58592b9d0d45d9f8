/*
 * Routes edges with horizontal and vertical segments: from the source centre across to the target
 * centre's x, then up or down to the target centre; aligned ends get no bend. With scope 2 only the
 * edges true under getSelectedEdgesKey() are routed, with any other scope all edges.
 */
package app.layout.routing.orthogonal;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.layout.LayoutStrategy;
import app.lookup.EdgeCursor;
import app.lookup.NodeList;
import app.lookup.PropertyMap;

public class OrthogonalEdgeRouter implements LayoutStrategy {
    private final Object selectedEdgesKey = new Object();
    private boolean crossingMinimization;
    private byte scope;

    public void setCrossingMinimization(boolean crossingMinimization) {
        this.crossingMinimization = crossingMinimization;
    }

    public void setScope(byte scope) {
        this.scope = scope;
    }

    public Object getSelectedEdgesKey() {
        return selectedEdgesKey;
    }

    public boolean isApplicable(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        PropertyMap selected = graph.getProperty(selectedEdgesKey);
        for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
            if (scope != 2 || selected != null && selected.getBool(ec.edge())) {
                Point s = graph.pointOf(ec.edge().source()), t = graph.pointOf(ec.edge().target());
                NodeList path = new NodeList();
                path.add(s);
                if (s.getX() != t.getX() && s.getY() != t.getY()) {
                    path.add(new Point(t.getX(), s.getY()));
                }
                path.add(t);
                graph.setPath(ec.edge(), path);
            }
        }
    }
}

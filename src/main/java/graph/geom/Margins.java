/*
 * Free space kept around a box on each side. A graph carries its nodes' margins as a map of node
 * to Margins under KEY.
 */
package graph.geom;

import app.geom.LayoutRect;
import app.layout.LayoutGraph;
import app.lookup.Node;
import app.lookup.PropertyMap;

public class Margins {
    public static final Object KEY = "Margins.KEY";

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Margins(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * The margins a map holds as the value o, or null.
     */
    public static Margins from(Object o) {
        return (Margins) o;
    }

    public static boolean has(LayoutGraph graph) {
        return graph.getMap(KEY) != null;
    }

    /**
     * The margins of n, or null.
     */
    public static Margins of(LayoutGraph graph, Node n) {
        PropertyMap margins = graph.getMap(KEY);
        return margins == null ? null : (Margins) margins.get(n);
    }

    /**
     * The bounds of n grown by its margins.
     */
    public static LayoutRect boundsOf(LayoutGraph graph, Node n) {
        LayoutRect b = graph.getBounds(n);
        Margins m = of(graph, n);
        if (m == null) {
            return b;
        }
        return new LayoutRect(b.x - m.left, b.y - m.top, b.width + m.left + m.right, b.height + m.top + m.bottom);
    }
}

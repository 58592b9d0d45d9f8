/*
 * The compaction engine that CompactionRunner runs. doLayout publishes every node's spacing under
 * SPACING_KEY, lets a Layouter record the outsets of margins and label boxes, and grows each node
 * by its outsets. It runs the sizing strategy on a CompactGraph of the graph and places the grown
 * nodes on the grid in rows, which the router, if any, then moves. Last it shrinks the nodes back,
 * resets the Layouter and removes the spacing map.
 */
package app.layout;

import app.graph.compaction.Router;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.lookup.PropertyMap;

import java.util.Arrays;
import java.util.Comparator;

public class CompactingLayouter {
    /**
     * Registry key of the map of node to spacing (int), present while doLayout runs.
     */
    public static final Object SPACING_KEY = "CompactingLayouter.SPACING_KEY";

    private int gridSize;
    private int topMargin;
    private int bottomMargin;
    private int spacing;

    /**
     * The grid the sizing strategy measures in.
     */
    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Places the nodes on the grid of grid and lets the router, if any, move them on it.
     */
    public void doLayout(LayoutGraph graph, Router router, int grid) {
        IntPropertyMap spacings = graph.createIntMap();
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            spacings.setInt(nc.node(), spacing);
        }
        graph.setProperty(SPACING_KEY, spacings);
        Layouter outsets = new Layouter();
        outsets.layout(graph, spacing);
        PropertyMap segments = graph.getMap(EdgeSpacer.MIN_DIST_DP_KEY);
        grow(graph, segments, 1);
        GridSizer sizer = new ScaleCompactor(gridSize, null);
        sizer.layoutGraph(new CompactGraph(graph));
        place(graph, sizer, grid);
        sizer.release();
        if (router != null) {
            router.route(graph, grid);
        }
        grow(graph, segments, -1);
        outsets.reset();
        graph.removeProperty(SPACING_KEY);
        graph.disposeMap(spacings);
    }

    /**
     * Moves every side of each node that has a Segment out by its outset (sign 1) or back in (-1).
     */
    private static void grow(LayoutGraph graph, PropertyMap segments, int sign) {
        if (segments == null) {
            return;
        }
        for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
            Segment s = (Segment) segments.get(nc.node());
            if (s != null) {
                NodeLabel box = graph.labelOf(nc.node());
                box.setLocation(box.getX() - sign * s.getLeft(), box.getY() - sign * s.getTop());
                box.setSize(box.getWidth() + sign * (s.getLeft() + s.getRight()),
                        box.getHeight() + sign * (s.getTop() + s.getBottom()));
            }
        }
    }

    /**
     * Nodes whose tops round to the same grid line share a row; rows go down and the nodes of a
     * row go right in the order of their x. A row starts at its grid line, but not above the
     * bottom of the row before. Each node of it sits on the grid at least topMargin below that
     * start, and the next row starts at least bottomMargin plus spacing below the lowest node. The
     * first node of a row keeps its x rounded to the grid, each next one starts at least spacing
     * after the one before. A node the sizer selects for layout spans at least its grid counts.
     */
    private void place(final LayoutGraph graph, GridSizer sizer, final int grid) {
        Node[] nodes = new NodeArray(graph.nodes()).toNodeArray();
        Arrays.sort(nodes, new Comparator<Node>() {
            public int compare(Node a, Node b) {
                int byRow = Long.compare(Math.round(graph.getY(a) / grid), Math.round(graph.getY(b) / grid));
                return byRow != 0 ? byRow : Double.compare(graph.getX(a), graph.getX(b));
            }
        });
        long row = 0;
        double rowTop = 0;
        double bottom = Double.NEGATIVE_INFINITY;
        double x = 0;
        for (int i = 0; i < nodes.length; i++) {
            Node n = nodes[i];
            if (i == 0 || Math.round(graph.getY(n) / grid) != row) {
                row = Math.round(graph.getY(n) / grid);
                rowTop = Math.max(row * grid, bottom);
                x = Math.round(graph.getX(n) / grid) * (double) grid;
            }
            double width = graph.getWidth(n);
            double height = graph.getHeight(n);
            if (sizer.isSelectedForLayout(n)) {
                width = Math.max(width, sizer.getNodeWidth(n) * gridSize);
                height = Math.max(height, sizer.getNodeHeight(n) * gridSize);
            }
            double y = onGrid(rowTop + topMargin, grid);
            graph.labelOf(n).setLocation(x, y);
            x = onGrid(x + width + spacing, grid);
            bottom = Math.max(bottom, onGrid(y + height + bottomMargin + spacing, grid));
        }
    }

    /**
     * The first grid line at or after v.
     */
    private static double onGrid(double v, int grid) {
        return Math.ceil(v / grid) * grid;
    }
}

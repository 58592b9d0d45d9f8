/*
 * Measures the layout graph's bounding rectangle widened by the column's left and right margins and
 * the row's top and bottom margins, fixing width, height and center at construction. The
 * Placement's row and column also supply the grid counts and the grid center that recenter uses to
 * shift the nodes captured at construction.
 */
package graph.layout.force;

import app.lookup.NodeArray;
import app.geom.Point;
import app.layout.LayoutGraph;
import graph.layout.LayoutUtils;
import graph.layout.grid.Column;
import graph.layout.grid.Row;

import java.awt.Rectangle;

/**
 *  Defines the bounds of a layout graph, extended by the
 *  margins of the grid rows and columns.
 */

class LayoutBounds {

    private final LayoutGraph canvas;
    private final NodeArray nodes;
    private final Placement context;
    private final double width;
    private final double height;
    private final Point center;

    LayoutBounds
            (Placement context, LayoutGraph canvas) {
        this.canvas = canvas;
        this.context = context;
        // These nodes are the ones recenter later translates.
        nodes = new NodeArray(canvas.nodes());
        Rectangle graphRegion = canvas.bounds();
        Row row = context.getRow();
        Column column = context.getColumn();
        double left = graphRegion.getMinX() - column.leftMargin();
        double right = graphRegion.getMaxX() + column.rightMargin();
        width = right - left;
        double top = graphRegion.getMinY() - row.topMargin();
        double bottom = graphRegion.getMaxY() + row.bottomMargin();
        height = bottom - top;
        // Example: a region spanning x 10 to 90 with left margin 5 and right margin 15 gives left
        // 5, right 105, width 100 and center x 55.
        center = new Point((right + left) / 2f, (bottom + top) / 2f);
    }

    /**
     *  The width in grid points of the current layout region.
     */
    public int getCanvasWidth() {
        // Re-reads the column from the context on every call, so this reflects the current
        // placement rather than the state at construction.
        return context.getColumn().count();
    }

    /**
     *  The height in grid points of the current layout region.
     */
    public int getCanvasHeight() {
        return context.getRow().count();
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public int getRowIndex() {
        return context.getRow().getIndex();
    }

    public int getColumnIndex() {
        return context.getColumn().getIndex();
    }

    /**
     *  Moves the graph so that its center matches the center of the grid.
     */
    public void recenter() {
        Row row = context.getRow();
        Column column = context.getColumn();
        Point gridCenter =
                new Point(column.getPosition() + column.getWidth() / 2f,
                        row.getPosition() + row.getHeight() / 2f);
        // The stored center is not updated after the translation, so a second call moves the graph
        // by the same offset again.
        double deltaX = gridCenter.x - center.x;
        double deltaY = gridCenter.y - center.y;
        LayoutUtils.translate(canvas, nodes.nodes(), deltaX, deltaY);
    }
}

/*
 * A view of a graph drawn on a canvas component: the point shown at the centre and the zoom.
 */
package app.graphics.print;

import java.awt.Component;
import java.awt.geom.Point2D;

class GraphView {
    private final Component canvas;
    private final double zoom;
    private final Point2D center = new Point2D.Double();

    GraphView(Component canvas, double zoom) {
        this.canvas = canvas;
        this.zoom = zoom;
    }

    Point2D getCenter() {
        return center;
    }

    double getZoom() {
        return zoom;
    }

    void setCenter(double x, double y) {
        center.setLocation(x, y);
    }

    /** Repaints the canvas. */
    void updateView() {
        canvas.repaint();
    }

    Component getCanvasComponent() {
        return canvas;
    }
}

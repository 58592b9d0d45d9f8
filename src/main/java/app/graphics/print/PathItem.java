/*
 * The display item of an edge path: visibility, the path, its line colour and end points.
 */
package app.graphics.print;

import java.awt.Color;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Holds the display state of one edge path: a visibility flag, its GeneralPath, line colour and
 * end points, each set and read through its own accessor pair with no checks or derived values.
 */
public class PathItem {
    /**
     * False until setVisible is called.
     */
    private boolean visible;
    private GeneralPath path;
    private Color lineColor;
    private Point2D sourcePoint;
    private Point2D targetPoint;

    boolean isVisible() {
        return visible;
    }

    void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Returns the stored path itself, so changes made through it alter this item's path; null
     * before setPath.
     */
    GeneralPath getPath() {
        return path;
    }

    void setPath(GeneralPath path) {
        this.path = path;
    }

    Color getLineColor() {
        return lineColor;
    }

    void setLineColor(Color lineColor) {
        this.lineColor = lineColor;
    }

    Point2D getSourcePoint() {
        return sourcePoint;
    }

    /**
     * Keeps the given point object, not a copy; later changes to it show through getSourcePoint.
     */
    void setSourcePoint(Point2D sourcePoint) {
        this.sourcePoint = sourcePoint;
    }

    Point2D getTargetPoint() {
        return targetPoint;
    }

    void setTargetPoint(Point2D targetPoint) {
        this.targetPoint = targetPoint;
    }
}

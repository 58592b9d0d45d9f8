/*
 * Mutable holder for the minimum and maximum x and y of a region.
 */
package app.geometry;

class Extent {
    double minX;
    double minY;
    double maxX;
    double maxY;
}

/*
 * The orientation of a child placer or port placement; ALTERNATE alternates it from child to
 * child. Placers and port placements made without one keep the default orientation (null).
 */
package app.geometry;

public enum Orientation {
    ALTERNATE
}

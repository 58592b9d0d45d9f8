/*
 * How a child placer aligns a node with its children.
 */
package app.geometry;

public enum Alignment {
    CENTER
}

package app.layout.ortho.model;

/**
 * The four compass sides.
 */
public enum Side {
    NORTH, EAST, SOUTH, WEST
}

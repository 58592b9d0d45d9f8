package app.layout;

/**
 * The four sides of a box.
 */
public enum Side {
    LEFT, RIGHT, TOP, BOTTOM
}

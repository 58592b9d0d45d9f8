/*
 * The four sides of a box.
 */
package app.layout;

public enum Side {
    LEFT, RIGHT, TOP, BOTTOM
}

/*
 * The visible part of a view that paths are tested in.
 */
package app.graphics.print;

public class Viewport {
}

/*
 * The style a shape is drawn with.
 */
package app.graphics.print;

public class ShapeStyle {
}

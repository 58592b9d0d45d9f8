/*
 * A LayoutSpec that gives its nodes an outline shape. FLAG is 0: the loops of the package that
 * test it run to their end.
 */
package app.geometry;

interface ShapedSpec extends LayoutSpec {
    int FLAG = 0;

    Shape getShape();
}

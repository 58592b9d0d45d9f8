/*
 * Something that is given a rectangle to work in.
 */
package graph.layout.force;

interface BoundsAware {

  void setBounds(double x, double y, double width, double height);
}

/*
 * The force-directed view of one edge: its preferred length.
 */
package graph.layout.force;

class ForceEdge {

  double length;

  double getLength() {
    return length;
  }
}

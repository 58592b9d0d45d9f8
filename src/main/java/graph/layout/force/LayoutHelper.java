/*
 * Holds the key under which a layout stores a temporary map on the graph; ItemRemover removes it.
 */
package graph.layout.force;

final class LayoutHelper {

  static final Object KEY = "graph.layout.force.LayoutHelper.KEY";
}

/*
 * Decides which nodes move the limits of a layer: the active ones.
 */
package graph.layout.force;

final class NodeFilter {

  static boolean accepts(ForceNode node) {
    return !node.isInactive();
  }
}

/*
 * Tests between two force nodes.
 */
package graph.layout.force;

final class ForceUtil {

  /** True if a is a group that contains b, at any depth. */
  static boolean isSeparated(ForceNode a, ForceNode b) {
    if (!a.isGroup()) {
      return false;
    }
    for (ForceNode parent = b.getParent(); parent != null; parent = parent.getParent()) {
      if (parent == a) {
        return true;
      }
    }
    return false;
  }
}

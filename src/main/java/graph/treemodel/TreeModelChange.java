/*
 * One recorded change of a tree graph: its kind (0 insertion, 1 removal, 2 and 4 value change, 3 and
 * 8 reinsertion of a node set, 10 and 11 begin and end of a batch), the parent and the target.
 */
package graph.treemodel;

class TreeModelChange {

  private final TreeGraph tree;
  private final byte kind;
  private final Object parent;
  private final Object target;

  TreeModelChange(TreeGraph tree, byte kind, Object parent, Object target) {
    this.tree = tree;
    this.kind = kind;
    this.parent = parent;
    this.target = target;
  }

  byte getKind() {
    return kind;
  }

  Object getParent() {
    return parent;
  }

  Object getTarget() {
    return target;
  }
}

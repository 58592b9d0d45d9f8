/*
 * The Swing side of a tree graph: the tree model listeners, and the child index at which each node
 * was last announced to them. It creates the event queue and installs it as the tree's source.
 */
package graph.treemodel;

import app.lookup.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class TreeGraphView {

  List listeners = new ArrayList();
  /** Node to the index it was last inserted at. */
  Map nodeMap = new HashMap();
  final TreeGraph tree;
  private final boolean rebuildOnValueChange;

  TreeGraphView(TreeGraph tree, boolean rebuildOnValueChange) {
    this.tree = tree;
    this.rebuildOnValueChange = rebuildOnValueChange;
    tree.source = new TreeModelEventQueue(this);
  }

  Object getRoot() {
    return tree.emptyHolder();
  }

  boolean isRebuildOnValueChange() {
    return rebuildOnValueChange;
  }

  /** The node's position among its parent's children. */
  int childIndex(Node node) {
    return node.index();
  }

  int insertIndex(Node node) {
    nodeMap.put(node, node.index());
    return node.index();
  }

  /** The index the node was last announced at; a removed node is no longer in its holder. */
  int removeIndex(Node node) {
    Integer index = (Integer) nodeMap.get(node);
    return index != null ? index : node.index();
  }

  /** Hook before a node is announced anew; the view keeps no other state per node. */
  void refreshNode(Node node) {
  }

  /** Hook before a batch is announced. */
  void prepareChanges() {
  }

  /** Once the listeners know every change, each announced node sits at its current index. */
  void flushChanges() {
    for (Iterator it = nodeMap.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      entry.setValue(((Node) entry.getKey()).index());
    }
  }
}

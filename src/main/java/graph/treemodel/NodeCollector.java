/*
 * Visitor that appends every visited node to the supplied NodeArray, in the order the nodes are
 * visited.
 */
package graph.treemodel;

import app.lookup.Node;
import app.lookup.NodeArray;

class NodeCollector implements NodeVisitor {

  private final NodeArray nodesToBeRemoved;
  private final TreeGraph tree;

  NodeCollector(TreeGraph tree, NodeArray nodesToBeRemoved) {
    this.tree = tree;
    this.nodesToBeRemoved = nodesToBeRemoved;
  }

  public void visitNode(Node child) {
    nodesToBeRemoved.add(child);
  }

}

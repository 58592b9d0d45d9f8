/*
 * Visits the nodes of a tree graph one at a time.
 */
package graph.treemodel;

import app.lookup.Node;

interface NodeVisitor {
  void visitNode(Node node);
}

/*
 * Access to a node of a tree graph: the node, its parent node, fixed attributes and writable values.
 */
package graph.treemodel;

import app.lookup.Node;

interface GraphAccessor {
  Node getNode();

  Node getParentNode();

  Object getAttribute(String key);

  Object getValue(String key);

  Object setValue(String key, Object value);
}

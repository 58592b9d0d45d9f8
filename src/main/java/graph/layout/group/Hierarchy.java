/*
 * The group structure of a graph: group nodes are the graph's group nodes, and each node's parent
 * is the group that the GroupKeys.PARENT_KEY map gives for it. Top-level nodes have the root as
 * their parent; the root is no node of the graph (null).
 */
package graph.layout.group;

import app.layout.LayoutGraph;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.lookup.PropertyMap;

public class Hierarchy {

  private final LayoutGraph graph;
  private final PropertyMap parents;

  public Hierarchy(LayoutGraph graph) {
    this.graph = graph;
    this.parents = graph.getPropertyMap(GroupKeys.PARENT_KEY);
  }

  /** Whether no node of graph is a group node. */
  public static boolean isFlat(LayoutGraph graph) {
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (graph.isGroupNode(nc.node())) {
        return false;
      }
    }
    return true;
  }

  public boolean isGroupNode(Node n) {
    return graph.isGroupNode(n);
  }

  public Node getRoot() {
    return null;
  }

  /** The group holding n, or the root. */
  public Node getParent(Node n) {
    return parents == null ? getRoot() : (Node) parents.get(n);
  }

  /** The nodes whose parent is group, in graph order. */
  public NodeArray getChildren(Node group) {
    NodeArray children = new NodeArray();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (getParent(nc.node()) == group) {
        children.append(nc.node());
      }
    }
    return children;
  }

  /** The children of group, their children, and so on, breadth first. */
  public NodeArray getDescendants(Node group) {
    NodeArray descendants = new NodeArray();
    NodeArray queue = getChildren(group);
    while (!queue.isEmpty()) {
      Node n = queue.popNode();
      descendants.append(n);
      queue.addAll(getChildren(n));
    }
    return descendants;
  }

  /** Releases the structure; it holds nothing to release. */
  public void dispose() {
  }
}

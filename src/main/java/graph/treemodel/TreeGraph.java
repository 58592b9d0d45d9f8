/*
 * The tree model of one displayed graph: its nodes, and below each group node the nodes of that
 * node's inner holder. It answers the hierarchy and path questions of the event queue and hands
 * every recorded change to its listener source.
 */
package graph.treemodel;

import app.graphics.Graph2D;
import app.lookup.Node;
import app.lookup.PropertyHolder;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;

public class TreeGraph {

  private static final Map trees = new WeakHashMap();

  private final Graph2D graph;
  /** Group node to its inner holder, and inner holder back to its group node. */
  private final Map holders = new HashMap();
  private final Map groupNodes = new HashMap();
  /** Receives every recorded change; set by the view that shows this tree. */
  TreeModelListenerSource source;

  TreeGraph(Graph2D graph) {
    this.graph = graph;
    trees.put(graph, this);
  }

  /** The tree model of graph, or null when it has none. */
  public static TreeGraph forGraph(Graph2D graph) {
    return (TreeGraph) trees.get(graph);
  }

  public void record(TreeModelChange change) {
    if (source != null) {
      source.processEvent(change);
    }
  }

  /** Makes node a group node whose children are the nodes of inner. */
  void addGroup(Node node, PropertyHolder inner) {
    holders.put(node, inner);
    groupNodes.put(inner, node);
  }

  /** The path to the parent of a node, or to the tree node of a holder. */
  Object[] pathOf(Object nodeOrHolder) {
    return getPath(nodeOrHolder instanceof Node ? ((Node) nodeOrHolder).getHolder() : nodeOrHolder, true);
  }

  /**
   * The group nodes from the top down to the one holding holder, after the root (the graph) when
   * withRoot is set.
   */
  Object[] getPath(Object holder, boolean withRoot) {
    LinkedList path = new LinkedList();
    for (Node group = (Node) groupNodes.get(holder); group != null;
         group = (Node) groupNodes.get(group.getHolder())) {
      path.addFirst(group);
    }
    if (withRoot) {
      path.addFirst(graph);
    }
    return path.toArray();
  }

  /** The innermost holder that holds both a and b, at any depth. */
  PropertyHolder merge(PropertyHolder a, PropertyHolder b) {
    for (PropertyHolder h = a; h != null; h = parentOf(h)) {
      for (PropertyHolder k = b; k != null; k = parentOf(k)) {
        if (k == h) {
          return h;
        }
      }
    }
    return graph;
  }

  /** The top-level holder, the graph itself. */
  PropertyHolder emptyHolder() {
    return graph;
  }

  boolean hasChildren(Node node) {
    PropertyHolder inner = holderOf(node);
    return inner != null && inner.nodeCount() > 0;
  }

  /** The inner holder of a group node, or null. */
  PropertyHolder holderOf(Node node) {
    return (PropertyHolder) holders.get(node);
  }

  private PropertyHolder parentOf(PropertyHolder holder) {
    Node group = (Node) groupNodes.get(holder);
    return group == null ? null : group.getHolder();
  }
}

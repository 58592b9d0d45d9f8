/*
 * Forwards every GraphAccessor call unchanged to the wrapped GraphBase, adding no state or checks
 * of its own.
 */
package graph.treemodel;

import app.lookup.Node;

final class DelegatingGraphAccessor implements GraphAccessor {
  private final GraphBase graph;

  DelegatingGraphAccessor(GraphBase graph) {
    this.graph = graph;
  }

  public Node getNode() {
    return graph.getNode();
  }

  public Node getParentNode() {
    return graph.getParentNode();
  }

  public Object getAttribute(String key) {
    return graph.getAttribute(key);
  }

  public Object getValue(String key) {
    return graph.getValue(key);
  }

  /**
   * Returns whatever the wrapped graph returns.
   */
  public Object setValue(String key, Object value) {
    return graph.setValue(key, value);
  }
}

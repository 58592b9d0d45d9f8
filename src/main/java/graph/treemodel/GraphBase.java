/*
 * A node of a tree graph with its parent node, the attributes it was given and values set later.
 * setValue returns the value it replaces.
 */
package graph.treemodel;

import app.lookup.Node;

import java.util.HashMap;
import java.util.Map;

class GraphBase implements GraphAccessor {

  private final Node node;
  private final Node parentNode;
  private final Map attributes;
  private final Map values = new HashMap();

  GraphBase(Node node, Node parentNode, Map attributes) {
    this.node = node;
    this.parentNode = parentNode;
    this.attributes = attributes;
  }

  public Node getNode() {
    return node;
  }

  public Node getParentNode() {
    return parentNode;
  }

  public Object getAttribute(String key) {
    return attributes.get(key);
  }

  public Object getValue(String key) {
    return values.get(key);
  }

  public Object setValue(String key, Object value) {
    return values.put(key, value);
  }
}

/*
 * The state of the force layout of one graph: a force node per graph node and a force edge per
 * edge. It lives across runs; update adds the elements that are new in the graph.
 */
package graph.layout.force;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;

import java.util.HashMap;
import java.util.Map;

public class LayoutState {

  private final LayoutGraph graph;
  /** Node weights, read by ForceNode.getWeight. */
  final IntPropertyMap weights;
  private final Map<Node, ForceNode> nodes = new HashMap<>();
  private final Map<Edge, ForceEdge> edges = new HashMap<>();

  LayoutState(LayoutGraph graph, IntPropertyMap weights) {
    this.graph = graph;
    this.weights = weights;
  }

  /** Adds force nodes and edges for the graph's new elements; every edge gets the given length. */
  void update(double edgeLength) {
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      if (!nodes.containsKey(nc.node())) {
        nodes.put(nc.node(), new ForceNode(this, nc.node()));
      }
    }
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      if (!edges.containsKey(ec.edge())) {
        edges.put(ec.edge(), new ForceEdge());
      }
      edges.get(ec.edge()).length = edgeLength;
    }
  }

  public LayoutGraph getGraph() {
    return graph;
  }

  /** The force node of n, or null. */
  public ForceNode getForceNode(Node n) {
    return nodes.get(n);
  }

  ForceEdge getEdge(Edge e) {
    return edges.get(e);
  }

  public int nodeCount() {
    return graph.nodeCount();
  }
}

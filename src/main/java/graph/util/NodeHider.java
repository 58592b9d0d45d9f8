/*
 * Takes nodes out of a graph for a while and puts them all back with their edges. A hidden node
 * keeps its box.
 */
package graph.util;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;

import java.util.ArrayList;
import java.util.List;

public class NodeHider {

  private final LayoutGraph graph;
  private final List<Node> hiddenNodes = new ArrayList<>();
  private final List<Edge> hiddenEdges = new ArrayList<>();

  public NodeHider(LayoutGraph graph) {
    this.graph = graph;
  }

  public void hide(Node n) {
    for (EdgeCursor ec = n.edges(); ec.ok(); ec.next()) {
      hiddenEdges.add(ec.edge());
    }
    graph.remove(n);
    hiddenNodes.add(n);
  }

  /** Puts every hidden node back, in the order they were hidden, then their edges. */
  public void unhideAll() {
    for (Node n : hiddenNodes) {
      graph.reinsertNode(n);
    }
    for (Edge e : hiddenEdges) {
      graph.reinsertEdge(e);
    }
    hiddenNodes.clear();
    hiddenEdges.clear();
  }
}

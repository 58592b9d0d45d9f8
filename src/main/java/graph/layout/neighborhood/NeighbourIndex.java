/*
 * The neighbours of each node of a graph, in linked cells: a node is in the index if it has an
 * edge, and its cells list the nodes at the other ends of its edges.
 */
package graph.layout.neighborhood;

import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import graph.base.AdjacencyCursor;

import java.util.HashMap;
import java.util.Map;

public class NeighbourIndex {

  private final Map<Node, Link> heads = new HashMap<>();

  public NeighbourIndex(LayoutGraph graph) {
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      Edge e = ec.edge();
      heads.put(e.source(), new Link(e.target(), heads.get(e.source())));
      heads.put(e.target(), new Link(e.source(), heads.get(e.target())));
    }
  }

  public boolean contains(Node n) {
    return heads.containsKey(n);
  }

  public Neighbours neighbours(Node n) {
    return new Neighbours() {
      public AdjacencyCursor iterator() {
        return heads.get(n);
      }
    };
  }

  /** The neighbours of one node; iterator gives the first cell, or null if there is none. */
  public interface Neighbours {
    AdjacencyCursor iterator();
  }

  private static class Link implements AdjacencyCursor {
    private final Object node;
    private final Link next;

    Link(Object node, Link next) {
      this.node = node;
      this.next = next;
    }

    public Object node() {
      return node;
    }

    public AdjacencyCursor next() {
      return next;
    }
  }
}

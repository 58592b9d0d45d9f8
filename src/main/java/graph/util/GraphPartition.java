/*
 * Shows one part of a graph at a time. Each node belongs to the part that partOf gives for it;
 * restrictTo hides the nodes of every other part and shows the rest, restore shows all.
 */
package graph.util;

import app.layout.LayoutGraph;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.lookup.PropertyMap;

import java.util.Objects;

public class GraphPartition {

  private final PropertyMap partOf;
  private final NodeArray nodes;
  private final NodeHider hider;

  public GraphPartition(LayoutGraph graph, PropertyMap partOf) {
    this.partOf = partOf;
    this.nodes = new NodeArray(graph.nodes());
    this.hider = new NodeHider(graph);
  }

  /** Shows only the nodes whose part equals id. */
  public void restrictTo(Object id) {
    restore();
    for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
      if (!Objects.equals(partOf.get(nc.node()), id)) {
        hider.hide(nc.node());
      }
    }
  }

  public void restore() {
    hider.unhideAll();
  }
}

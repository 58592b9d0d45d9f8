/*
 * A part of the layout plane and the nodes inside it.
 */
package graph.layout.force.engine.cells;

import app.lookup.Node;

import java.util.Collection;

public interface Region {

  /** The nodes of the region, as a region. */
  Region getGraph();

  /** The nodes inside the region. */
  Collection<Node> getAllNodes();
}

/*
 * A part of the layout plane and the nodes inside it.
 */
package graph.layout.force.engine.cells;

import app.lookup.Node;

import java.util.Collection;

public interface Region {

  /** The region whose nodes getAllNodes gives; a cell gives itself. */
  Region getGraph();

  /** The nodes inside the region. */
  Collection<Node> getAllNodes();
}

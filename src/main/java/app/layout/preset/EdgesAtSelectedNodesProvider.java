/*
 * True for the edges with a selected end node.
 */
package app.layout.preset;

import app.lookup.Edge;
import app.lookup.IntPropertyMap;
import app.util.PropertyMapBase;

/**
 * A boolean edge map that is true when the source or the target of an edge is marked in the given
 * selected-nodes map.
 */
class EdgesAtSelectedNodesProvider extends PropertyMapBase {
   private final IntPropertyMap selectedNodes;

   EdgesAtSelectedNodesProvider(ParallelEdgesConfigurator configurator, IntPropertyMap selectedNodes) {
      this.selectedNodes = selectedNodes;
   }

   public boolean getBool(Object edge) {
      // The source is checked first, and a true there skips the target; a self-loop checks its one
      // node.
      return this.selectedNodes.getBool(((Edge)edge).source()) || this.selectedNodes.getBool(((Edge)edge).target());
   }
}

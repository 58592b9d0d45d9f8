/*
 * Styles a tree for GraphLayouter and lays it out. doLayout applies the half-split style to the
 * graph and then runs a GraphLayouter on it. setChildPlacer puts a node's placer into the graph's
 * GraphLayouter.SPEC_KEY map and setPortPlacement a node's port placement into its
 * PORT_PLACEMENT_KEY map, which GraphLayouter reads for each node. The base style gives every
 * node a plain Placer and a default PortPlacement.
 */
package app.layout.preset;

import app.geometry.GraphLayouter;
import app.geometry.LayoutSpec;
import app.geometry.Placer;
import app.geometry.PortPlacement;
import app.layout.LayoutGraph;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;

public class LayoutStage {
   protected LayoutGraph graph;

   public void doLayout(LayoutGraph graph) {
      this.graph = graph;
      this.applyHalfSplitStyle();
      new GraphLayouter().doLayout(graph);
   }

   protected void applyHalfSplitStyle() {
      Placer placer = new Placer();
      PortPlacement ports = new PortPlacement();
      for(NodeCursor cursor = this.graph.nodes(); cursor.ok(); cursor.next()) {
         this.setChildPlacer(cursor.node(), placer);
         this.setPortPlacement(cursor.node(), ports);
      }

   }

   public void setChildPlacer(Node node, LayoutSpec placer) {
      this.map(GraphLayouter.SPEC_KEY).set(node, placer);
   }

   public void setPortPlacement(Node node, PortPlacement placement) {
      this.map(GraphLayouter.PORT_PLACEMENT_KEY).set(node, placement);
   }

   private IntPropertyMap map(Object key) {
      if (this.graph.getProperty(key) == null) {
         this.graph.setProperty(key, this.graph.createNodeMap());
      }

      return (IntPropertyMap)this.graph.getProperty(key);
   }
}

/*
 * Restyles a tree after the inherited half-split style has run. The root gets a plain Placer, and
 * its direct children are split by position into two groups. Each group shares one center-aligned
 * OrientedChildPlacer and one PortPlacement; GraphLayouter gives the nodes of the first group, the
 * ALTERNATE one, alternating parent-edge bends and child ports.
 */
package app.layout.preset;

import app.geometry.Alignment;
import app.geometry.Orientation;
import app.geometry.OrientedChildPlacer;
import app.geometry.Placer;
import app.geometry.PortPlacement;
import app.layout.LayoutGraph;
import app.lookup.Edge;
import app.lookup.Node;
import app.util.TreeUtil;

class NodeSplitStyler extends LayoutStage {
   protected void applyHalfSplitStyle() {
      boolean alternate = LayoutConstants.alternateFlow;
      super.applyHalfSplitStyle();
      Node root = TreeUtil.findRoot(super.graph);
      this.setChildPlacer(root, new Placer());
      // One instance of each placer and port placement serves every child of its group, so a
      // change to one of them affects the whole group.
      PortPlacement firstHalfPorts = new PortPlacement(Orientation.ALTERNATE);
      PortPlacement secondHalfPorts = new PortPlacement();
      OrientedChildPlacer firstHalfPlacer = new OrientedChildPlacer(Orientation.ALTERNATE);
      firstHalfPlacer.setAlignment(Alignment.CENTER);
      OrientedChildPlacer secondHalfPlacer = new OrientedChildPlacer();
      secondHalfPlacer.setAlignment(Alignment.CENTER);
      // Integer division puts the odd child in the second group. With five children half is 2, so
      // children 0 and 1 take the ALTERNATE objects and children 2 to 4 the default ones; a single
      // child gives half 0 and gets default styling only.
      int half = root.outDegree() / 2;
      super.graph = (LayoutGraph)root.getGraph();
      int index = 0;

      // the first half of the root's children gets the alternate orientation, the rest the default one
      for(Edge edge = root.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
         Node child = edge.target();
         if (index < half) {
            this.setChildPlacer(child, firstHalfPlacer);
            this.setPortPlacement(child, firstHalfPorts);
            if (alternate) {
               this.setChildPlacer(child, secondHalfPlacer);
               this.setPortPlacement(child, secondHalfPorts);
            }
         } else {
            this.setChildPlacer(child, secondHalfPlacer);
            this.setPortPlacement(child, secondHalfPorts);
         }

         ++index;
         if (alternate) {
            break;
         }
      }

   }
}

/*
 * Moves each node's label so that its center sits on the x and y of the node's layout node. Labels
 * come from a LabelledGraph's own label provider when the graph is one, and otherwise from the
 * graph itself. Nodes without a layout node are skipped.
 */
package graph.layout.force;

import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.lookup.Node;
import graph.base.NodeList;
import graph.layout.LabelProvider;
import graph.layout.LabelledGraph;
import java.util.Iterator;

public class CenteringLayouter extends AbstractLayouter {
 
  // ==== Constructors ==============================
  
  public CenteringLayouter(ForceLayouter layouter, LayoutGraph graph) {
    super(layouter, graph);
  }
  
  // ======= Methods ================================

  /** Centers the label of each node on the position of its layout node. */
  public void centerNodes() {
    int overrun = Constants.mode;
    Iterator e;
    LabelProvider lm;
    if (graph instanceof LabelledGraph) {
      NodeList nodes = ((LabelledGraph) graph).getNodeList();
      lm = ((LabelledGraph) graph).getLabels();
      e = nodes.iterator();
      if (overrun != 0) {
        e = graph.nodeIterator();
        lm = graph;
      }
    } else {
      e = graph.nodeIterator();
      lm = graph;
    }
    while (e.hasNext()) {
      Object n = e.next();
      ForceNode hn = layouter.getForceNode((Node) n);
      if (null == hn) {
        continue;
     }
      NodeLabel l = lm.labelOf(n);
      double height = l.getHeight();
      double width = l.getWidth();
      // x is shifted by half the width and y by half the height; a 40 by 20 label at (100, 50) is
      // placed at (80, 40).
      l.setLocation(hn.getX() - width / 2, hn.getY() - height / 2);
      if (overrun != 0) {
        break;
      }
    }
  }
}

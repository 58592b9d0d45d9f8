/*
 * Runs the core layout, then fits the contents of each group flagged as padded into that group's
 * bounds shrunk by its margins. Each other node is mapped to its nearest padded ancestor, or the
 * hierarchy root, and a partition restricted to one padded group at a time is scaled into the
 * inner rectangle. Nodes outside the included-nodes map are hidden during each fit and shown again
 * afterwards. Flat graphs and graphs without the padding map keep the core layout's result.
 */
package graph.layout.force;

import graph.geom.Margins;
import graph.layout.LayoutContext;
import app.layout.LayoutGraph;
import graph.layout.Layouter;
import graph.layout.group.GroupKeys;
import graph.layout.group.Hierarchy;
import graph.layout.impl.LayoutKeys;
import graph.layout.transform.GraphTransformer;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.lookup.PropertyMap;
import graph.util.GraphPartition;
import graph.util.NodeHider;

import java.util.HashSet;

class PaddedLayout extends Layouter {

  public PaddedLayout(LayoutContext context) {
    super(context);
  }

  public PaddedLayout() {
  }

  public boolean canLayout(LayoutGraph graph) {
    return true;
  }

  public void doLayout(LayoutGraph graph) {
    if (getContext() != null) {
      getContext().doLayout(graph);
    }

    PropertyMap margins = graph.getPropertyMap(GroupKeys.MARGINS_KEY);
    PropertyMap padding_enabled = graph.getPropertyMap(PaddingKeys.PADDED_GROUP_KEY);

    if (Hierarchy.isFlat(graph)
      || padding_enabled == null
    ) {
      return;
    }

    // Used for any group with no margins of its own: five units on each side.
    Margins defaultMargins = new Margins(5, 5, 5, 5);

    Hierarchy structure = new Hierarchy(graph);
    IntPropertyMap roots = graph.createNodeMap();

    HashSet represented = new HashSet();
    NodeArray representants = new NodeArray();

    for (NodeCursor it = graph.nodes(); it.ok(); it.next()) {

      Node v = it.node();

      if (!structure.isGroupNode(v) || !padding_enabled.getBool(v)) {
        // map the node to its nearest padded ancestor (or the root)
        Node repr = structure.getParent(v);

        // Climbs until a padded ancestor or the root; a node whose parent is the root maps
        // straight to the root.
        while (repr != structure.getRoot()) {
          if (!padding_enabled.getBool(repr)) {
            repr = structure.getParent(repr);
          } else {
            break;
          }
        }
        roots.set(v, repr);
      } else {
        if (represented.add(v)) {
          representants.add(v);
        }
      }
    }

    GraphPartition partition = new GraphPartition(graph, roots);

    for (NodeCursor it = representants.nodes(); it.ok(); it.next()) {
      Node node = it.node();
      partition.restrictTo(node);

      Margins m = defaultMargins;
      if (margins != null) {
        Margins m2 = Margins.from(margins.get(node));
        if (m2 != null) {
          m = m2;
        }
      }

      // Example: a group at x 0 with width 100 and margins of 5 on both sides gives an inner box
      // starting at x 5 with width 90.
      double nx = graph.getX(node) + m.left;
      double ny = graph.getY(node) + m.top;
      double nw = graph.getWidth(node) - m.left - m.right;
      double nh = graph.getHeight(node) - m.top - m.bottom;

      NodeHider hider = new NodeHider(graph);
      PropertyMap included = graph.getPropertyMap(LayoutKeys.INCLUDED_NODES_KEY);
      if (included != null) {
        for (NodeCursor it2 = graph.nodes(); it2.ok(); it2.next()) {
          Node vr = it2.node();
          if (!included.getBool(vr)) {
            hider.hide(vr);
          }
        }
      }

      // Scales only what the partition and the hider leave visible into the inner box.
      GraphTransformer.fitToRect(graph, nx, ny, nw, nh);

      if (included != null) {
        hider.unhideAll();
      }
    }
    partition.restore();

    // Freed only after restore, since the partition was built on this map.
    graph.disposeNodeMap(roots);

    structure.dispose();
  }
}

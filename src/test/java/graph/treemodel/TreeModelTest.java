/*
 * Tests the Swing tree model built over a graph with a nested group: how recorded changes are
 * turned into tree-model events, and the listeners and helpers around them. The view helper builds
 * a TreeGraphView whose overridden hooks, together with a listener, write every step into a single
 * log. Events are written as their kind, their path names and then index:child pairs, and expect
 * compares the log and clears it for the next step. Change kinds are passed as raw byte codes
 * through record.
 */
package graph.treemodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import app.geom.Dimension2;
import app.graphics.Graph2D;
import app.graphics.GraphEvent;
import app.graphics.NodeLabel;
import app.graphics.ProxyRealizer;
import app.graphics.Realizer;
import app.graphics.print.PortPair;
import app.layout.NestedGraph;
import app.lookup.Node;
import app.lookup.NodeArray;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.Test;

public class TreeModelTest {
  private final Graph2D graph = new Graph2D();
  private final Node g0 = graph.createNode();
  private final Node g1 = graph.createNode();
  private final NestedGraph inner = new NestedGraph();
  private final Node n0 = inner.createNode();
  private final Node n1 = inner.createNode();
  private final TreeGraph tree = new TreeGraph(graph);
  private final List<String> log = new ArrayList<>();
  /**
   * An identity map, so names attach to the very objects in event paths, whatever their equals
   * does.
   */
  private final Map<Object, String> names = new IdentityHashMap<>();
  private final List<TreeModelEvent> inserted = new ArrayList<>();

  /**
   * Each call adds the inner graph under g1 again and registers a fresh view with its own logging
   * listener.
   */
  private TreeGraphView view(boolean rebuild) {
    tree.addGroup(g1, inner);
    Object[] pairs = {graph, "R", g0, "g0", g1, "g1", n0, "n0", n1, "n1"};
    for (int i = 0; i < pairs.length; i += 2) {
      names.put(pairs[i], (String) pairs[i + 1]);
    }
    TreeGraphView view = new TreeGraphView(tree, rebuild) {
      void prepareChanges() {
        log.add("prepare");
      }

      void flushChanges() {
        log.add("flush");
        super.flushChanges();
      }

      void refreshNode(Node node) {
        log.add("refresh " + names.get(node));
      }
    };
    view.listeners.add(new TreeModelListener() {
      public void treeNodesChanged(TreeModelEvent e) {
        add("changed", e);
      }

      public void treeNodesInserted(TreeModelEvent e) {
        inserted.add(e);
        add("inserted", e);
      }

      public void treeNodesRemoved(TreeModelEvent e) {
        add("removed", e);
      }

      public void treeStructureChanged(TreeModelEvent e) {
        add("structure", e);
      }
    });
    return view;
  }

  private void add(String kind, TreeModelEvent e) {
    StringBuilder s = new StringBuilder(kind);
    for (Object o : e.getPath()) {
      s.append(' ').append(names.get(o));
    }
    // getChildIndices can be null, for example on structure events, so the loop checks it on each
    // pass.
    for (int i = 0; e.getChildIndices() != null && i < e.getChildIndices().length; i++) {
      s.append(" ").append(e.getChildIndices()[i]).append(':').append(names.get(e.getChildren()[i]));
    }
    log.add(s.toString());
  }

  /**
   * Every change targets n1 inside the inner graph, varying only the kind.
   */
  private void record(int... kinds) {
    for (int kind : kinds) {
      tree.record(new TreeModelChange(tree, (byte) kind, inner, n1));
    }
  }

  private void expect(String... entries) {
    assertEquals(Arrays.asList(entries), log);
    log.clear();
  }

  @Test
  public void changesAreFiredAtOnce() {
    TreeGraphView view = view(false);
    // Without rebuilding, each change fires at once. Of the kinds 2, 4 and 7, only one event is
    // logged. The removal also drops n1 from the view's node map.
    record(0);
    expect("inserted R g1 1:n1");
    record(2, 4, 7);
    expect("changed R g1 1:n1");
    record(1);
    expect("removed R g1 1:n1");
    assertFalse(view.nodeMap.containsKey(n1));

    // The rebuilding view refreshes the node and replays removal and insertion before flushing.
    view(true);
    record(4);
    expect("refresh n1", "removed R g1 1:n1", "inserted R g1 1:n1", "flush");
  }

  @Test
  public void batchesReplayOneEventOrCollapseSeveral() {
    view(false);
    // Kinds 10 and 11 bracket batches. After two openings and one close nothing fires. The final
    // close replays the single change between prepare and flush.
    record(10, 10, 0, 11);
    expect();
    record(11);
    expect("prepare", "inserted R g1 1:n1", "flush");
    // A batch holding more than one change collapses into one structure event on the root.
    record(10, 0, 2, 11);
    expect("prepare", "structure R", "flush");
  }

  @Test
  public void reinsertedNodesBringTheirSubtree() {
    view(false);
    // Reinserting g1 re-fires its removal and insertion, and then inserts each child of its
    // subtree with its own event.
    tree.record(new TreeModelChange(tree, (byte) 3, graph, new NodeArray(g1)));
    expect("refresh g1", "removed R 1:g1", "inserted R 1:g1", "flush", "inserted R g1 0:n0",
        "inserted R g1 1:n1");
    // a listener that keeps the events still reads each child in its own
    assertSame(n0, inserted.get(1).getChildren()[0]);
  }

  @Test
  public void labelAndRealizerChangesAreRecorded() {
    final List<TreeModelChange> changes = new ArrayList<>();
    tree.source = changes::add;
    Node n = graph.createNode();
    NodeChangeListener l = new NodeChangeListener();
    // A text change on this graph records one change naming the graph as parent and the node as
    // target.
    l.onGraph2DEvent(new GraphEvent(graph, "text", new NodeLabel(n), "a", "b"));
    assertEquals(1, changes.size());
    assertEquals(2, changes.get(0).getKind());
    assertSame(graph, changes.get(0).getParent());
    assertSame(n, changes.get(0).getTarget());

    // Font changes, events from another graph and a swap for an equal plain realizer of the same
    // name record nothing.
    Realizer k = new Realizer("k", null);
    l.onGraph2DEvent(new GraphEvent(graph, "font", new NodeLabel(n), "a", "b"));
    l.onGraph2DEvent(new GraphEvent(graph, "realizer", n, k, new Realizer("k", null)));
    l.onGraph2DEvent(new GraphEvent(new Graph2D(), "text", new NodeLabel(n), "a", "b"));
    assertEquals(1, changes.size());
    // A proxy realizer, a realizer with another name and a null old realizer each record a change.
    l.onGraph2DEvent(new GraphEvent(graph, "realizer", n, k, new ProxyRealizer("k", null)));
    l.onGraph2DEvent(new GraphEvent(graph, "realizer", n, k, new Realizer("j", null)));
    l.onGraph2DEvent(new GraphEvent(graph, "realizer", n, null, k));
    assertEquals(4, changes.size());
  }

  @Test
  public void nodeCoordinatesAreTheFirstPortOrTheOrigin() {
    final Dimension2 port = new Dimension2(3, 4);
    graph.setNodeRealizer(g0, new Realizer("k", new PortPair() {
      public Dimension2 getFirst() {
        return port;
      }

      public Dimension2 getSecond() {
        return null;
      }
    }));
    graph.setNodeRealizer(g1, new Realizer("k", null));
    // A realizer with a port pair supplies its first port. Without one, a zero-sized origin is
    // returned, and the same instance comes back on each later call.
    NodeCoordinateMap map = new NodeCoordinateMap(graph);
    assertSame(port, map.get(g0));
    Dimension2 origin = (Dimension2) map.get(g1);
    assertEquals(0, origin.width + origin.height, 0);
    assertSame(origin, map.get(g1));
  }

  @Test
  public void objectsAreOrderedByTheirStrings() {
    // Items are compared by their strings in plain code-point order, so "10" sorts before 7, and
    // "A" before "b". A null item throws NullPointerException.
    List<Object> items = new ArrayList<>(Arrays.asList("9", "10", "b", "A", 7));
    items.sort(new ToStringComparator());
    assertEquals(Arrays.asList("10", 7, "9", "A", "b"), items);
    try {
      new ToStringComparator().compare(null, "x");
      fail();
    } catch (NullPointerException expected) {
    }
  }
}

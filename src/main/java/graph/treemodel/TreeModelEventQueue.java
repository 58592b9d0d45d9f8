/*
 * Turns recorded TreeModelChange records into Swing TreeModelEvents for the listeners held by the
 * view. Kinds 10 and 11 open and close a batch by raising and lowering a nesting counter. While
 * the counter is above zero, events are queued as PendingEvent entries tagged 0 for removal, 1 for
 * insertion and 2 for change, instead of being fired. When the outermost batch closes, the view is
 * prepared, the queue is fired one event at a time or collapsed into a single structure-changed
 * event, and then the queue is cleared and the view flushed. Every kind 11 must follow a matching
 * kind 10.
 */
package graph.treemodel;

import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.lookup.PropertyHolder;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/**
 * Chunks up TreeModelEvents for bulk firing.
 */
class TreeModelEventQueue implements TreeModelListenerSource {
  /**
   * Events held back while a batch is open, in the order they were produced; emptied once the
   * outermost batch ends.
   */
  private List pendingEvents;
  /**
   * Number of open batches; events fire at once only while this is zero.
   */
  private int nestingDepth;
  /**
   * Supplies the listeners, root, index lookups and path helpers used to build every event.
   */
  private final TreeGraphView view;

  TreeModelEventQueue(TreeGraphView view) {
    this.view = view;
    pendingEvents = new ArrayList();
  }

  /**
   * Dispatches on change.getKind(): 10 and 11 bracket a batch, 0 is an insertion, 1 a removal, 2 a
   * value change, 4 a value change only when rebuild on value change is on, and 3 and 8 a set of
   * nodes reinserted; any other kind is ignored.
   */
  public void processEvent(TreeModelChange change) {

    TreeModelEvent event;
    Node node;
    Object[] path;
    int[] indices;
    Object[] objects;


    switch (change.getKind()) {

      case 10:
        // begin of a batch of changes
        nestingDepth++;
        break;
      case 11:
        // end of a batch of changes
        if (--nestingDepth == 0) {
          view.prepareChanges();
          // With zero or one queued event the else branch replays them one by one; two or more are
          // collapsed into one structure change.
          if (pendingEvents.size() > 1) {
            // heuristic
            if (pendingEvents.size() > 500) {
              fireStructureChanged(new TreeModelEvent(this, new Object[] { view.getRoot() }));
            } else {
              // Otherwise a common holder is sought: the holder of each Node target is combined
              // into the running one through tree.merge, and any target that is not a Node
              // forces the empty holder and ends the scan.
              PropertyHolder holder = null;
              for (int i = 0, n = pendingEvents.size(); i < n; i++) {
                Object pivot = ((PendingEvent) pendingEvents.get(i)).event.getTreePath()
                    .getLastPathComponent();
                if (pivot instanceof Node) {
                  PropertyHolder h = ((Node) pivot).getHolder();
                  if (holder == null) {
                    holder = h;
                  } else if (h != null) {
                    holder = view.tree.merge(holder, h);
                  }
                } else {
                  holder = view.tree.emptyHolder();
                  break;
                }
              }
              // Null only when every target was a Node with a null holder; in that case the root
              // is used instead.
              if (holder != null) {
                TreePath treePath = new TreePath(view.tree.pathOf(holder));
                fireStructureChanged(new TreeModelEvent(this, treePath));
              } else {
                fireStructureChanged(new TreeModelEvent(this, new Object[] { view.getRoot() }));
              }
            }
          } else {
            // fire changes individually
            for (int i = 0, n = pendingEvents.size(); i < n; i++) {
              ((PendingEvent) pendingEvents.get(i)).dispatch(view.listeners);
            }
          }
          // Cleared on both branches so the next batch starts empty.
          pendingEvents.clear();
          view.flushChanges();
        }
        break;

      case 0:
        // insertion of a node
        // keep track of the target
        node = (Node) change.getTarget();
        path = view.tree.pathOf(node);
        // Each event carries exactly one child index and one child object.
        indices = new int[1];
        objects = new Object[1];
        indices[0] = view.insertIndex(node);
        objects[0] = node;
        // create an event
        event = new TreeModelEvent(this, path, indices, objects);
        // fire it, if appropriate
        if (nestingDepth == 0) {
          fireNodesInserted(event);
        } else {
          pendingEvents.add(new PendingEvent(event, (byte) 1));
        }
        break;

      case 1:
        // removal of a node
        // keep track of the target
        node = (Node) change.getTarget();
        path = view.tree.pathOf(node);
        indices = new int[1];
        objects = new Object[1];
        objects[0] = node;
        indices[0] = view.removeIndex(node);
        // The index is read before the node is dropped from view.nodeMap.
        view.nodeMap.remove(node);
        // create an event
        event = new TreeModelEvent(this, path, indices, objects);
        // fire it, if appropriate
        if (nestingDepth == 0) {
          fireNodesRemoved(event);
        } else {
          pendingEvents.add(new PendingEvent(event, (byte) 0));
        }
        break;

      case 4:
        // only handled like a value change if nodes are rebuilt on changes
        if (!view.isRebuildOnValueChange()) {
          break;
        }
        // fall through
      case 2:
        // value change of a node
        node = (Node) change.getTarget();
        path = view.tree.pathOf(node);
        indices = new int[1];
        objects = new Object[1];
        // Without rebuild, a plain nodes-changed event is built at the node's child index; with
        // rebuild, the node is refreshed and announced as a removal followed by an insertion on
        // the same path.
        if (!view.isRebuildOnValueChange()) {
          indices[0] = view.childIndex(node);
          objects[0] = node;
          // create an event
          event = new TreeModelEvent(this, path, indices, objects);
          // fire it, if appropriate
          if (nestingDepth == 0) {
            fireNodesChanged(event);
          } else {
            pendingEvents.add(new PendingEvent(event, (byte) 2));
          }
          break;
        }
        // send a remove event followed by an insert event for the
        // node with the changed value
        view.refreshNode(node);
        indices[0] = view.removeIndex(node);
        objects[0] = node;
        // create an event
        event = new TreeModelEvent(this, path, indices, objects);
        // fire it, if appropriate
        if (nestingDepth == 0) {
          fireNodesRemoved(event);
        } else {
          pendingEvents.add(new PendingEvent(event, (byte) 0));
        }
        // New arrays, so the insertion event does not share them with the removal event.
        indices = new int[1];
        objects = new Object[1];
        indices[0] = view.insertIndex(node);
        objects[0] = node;
        // create an event
        event = new TreeModelEvent(this, path, indices, objects);
        // fire it, if appropriate
        if (nestingDepth == 0) {
          fireNodesInserted(event);
          // In immediate mode the view is flushed after the insertion; in batch mode this waits
          // for the outermost end.
          view.flushChanges();
        } else {
          pendingEvents.add(new PendingEvent(event, (byte) 1));
        }
        break;

      case 3:
      case 8:
        // a set of nodes is removed and reinserted
        NodeArray nodes = (NodeArray) change.getTarget();
        // Every removal in this set uses the path of change.getParent().
        path = view.tree.getPath(change.getParent(), true);
        NodeCursor nc = nodes.nodes();
        // First pass: one removal event per node, in cursor order, before any insertion.
        while (nc.hasNext()) {
          node = nc.current();
          view.refreshNode(node);
          indices = new int[] { view.removeIndex(node) };
          objects = new Object[] { node };
          // create a removal event
          event = new TreeModelEvent(this, path, indices, objects);
          // fire it, if appropriate
          if (nestingDepth == 0) {
            fireNodesRemoved(event);
          } else {
            pendingEvents.add(new PendingEvent(event, (byte) 0));
          }
          nc.advance();
        }
        // Second pass: every insertion uses the path taken from the array's first node.
        path = view.tree.pathOf(nodes.firstNode());
        nc = nodes.nodes();
        while (nc.hasNext()) {
          node = nc.current();
          indices = new int[] { view.insertIndex(node) };
          objects = new Object[] { node };
          // create an insertion event
          event = new TreeModelEvent(this, path, indices, objects);
          // fire it, if appropriate
          if (nestingDepth == 0) {
            fireNodesInserted(event);
            view.flushChanges();
          } else {
            pendingEvents.add(new PendingEvent(event, (byte) 1));
          }
          // A reinserted node that has children also gets insertion events for its whole subtree.
          if (view.tree.hasChildren(node)) {
            collectSubtreeEvents(node);
          }
          nc.advance();
        }
        break;

      default:
        // nothing to do
        break;

    }

  }

  /**
   * Emits one insertion event for each descendant under the holder of the given node, depth first,
   * with each parent announced before its own children.
   */
  private void collectSubtreeEvents(Node node) {
    TreeModelEvent event;
    PropertyHolder owner = view.tree.holderOf(node);
    // keep track of the target
    Object[] path = view.tree.pathOf(owner);
    int[] indices;
    Object[] objects;
    NodeCursor nc = owner.getChildren();
    while (nc.hasNext()) {
      // The parameter is reused as the loop variable for each child.
      node = nc.current();
      // keep track of a child, in arrays of this event's own, since a queued event keeps them
      indices = new int[1];
      objects = new Object[1];
      indices[0] = view.childIndex(node);
      objects[0] = node;
      // create an insertion event
      event = new TreeModelEvent(this, path, indices, objects);
      // fire it, if appropriate
      if (nestingDepth == 0) {
        fireNodesInserted(event);
      } else {
        pendingEvents.add(new PendingEvent(event, (byte) 1));
      }
      if (view.tree.hasChildren(node)) {
        collectSubtreeEvents(node);
      }
      nc.advance();
    }
  }

  /**
   * Listeners are copied into an array first, so a listener that adds or removes listeners while
   * being notified does not disturb the loop.
   */
  private void fireNodesInserted(TreeModelEvent e) {
    // With no listeners, nothing is built or called.
    if (view.listeners == null || view.listeners.isEmpty()) {
      return;
    }
    TreeModelListener[] listeners = new TreeModelListener[view.listeners.size()];
    view.listeners.toArray(listeners);
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].treeNodesInserted(e);
    }
  }

  /**
   * Same pattern as fireNodesInserted, calling treeNodesChanged.
   */
  private void fireNodesChanged(TreeModelEvent e) {
    if (view.listeners == null || view.listeners.isEmpty()) {
      return;
    }
    TreeModelListener[] listeners = new TreeModelListener[view.listeners.size()];
    view.listeners.toArray(listeners);
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].treeNodesChanged(e);
    }
  }

  /**
   * Same pattern, calling treeStructureChanged; used for collapsed batches.
   */
  private void fireStructureChanged(TreeModelEvent e) {
    if (view.listeners == null || view.listeners.isEmpty()) {
      return;
    }
    TreeModelListener[] listeners = new TreeModelListener[view.listeners.size()];
    view.listeners.toArray(listeners);
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].treeStructureChanged(e);
    }
  }

  /**
   * Same pattern, calling treeNodesRemoved.
   */
  private void fireNodesRemoved(TreeModelEvent e) {
    if (view.listeners == null || view.listeners.isEmpty()) {
      return;
    }
    TreeModelListener[] listeners = new TreeModelListener[view.listeners.size()];
    view.listeners.toArray(listeners);
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].treeNodesRemoved(e);
    }
  }

}

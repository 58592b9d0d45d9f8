/*
 * A tree model event held back during a batch, tagged 0 for removal, 1 for insertion and 2 for
 * change; dispatch fires it at the listeners as the queue's fire methods do.
 */
package graph.treemodel;

import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

class PendingEvent {

  final TreeModelEvent event;
  private final byte tag;

  PendingEvent(TreeModelEvent event, byte tag) {
    this.event = event;
    this.tag = tag;
  }

  void dispatch(List listeners) {
    if (listeners == null) {
      return;
    }
    TreeModelListener[] all = new TreeModelListener[listeners.size()];
    listeners.toArray(all);
    for (int i = 0; i < all.length; i++) {
      if (tag == 0) {
        all[i].treeNodesRemoved(event);
      } else if (tag == 1) {
        all[i].treeNodesInserted(event);
      } else {
        all[i].treeNodesChanged(event);
      }
    }
  }
}

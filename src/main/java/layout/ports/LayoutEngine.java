/*
 * Listens for step events, each about one node. A handled event is ignored. A blocked node, or one
 * with no edges, is only marked finished in the owner's state. Any other node is removed, routed
 * again and then marked finished.
 */
package layout.ports;

import app.layout.ortho.edges.events.Event;
import app.layout.ortho.edges.events.Listener;
import app.layout.ortho.edges.events.StepEvent;
import app.lookup.EdgeList;
import app.lookup.Node;

class LayoutEngine implements Listener {

  LayoutEngine(OuterRouter owner){
    this.owner = owner;
  }

  private final OuterRouter owner;

  public void onEvent(Event e){
    StepEvent se = (StepEvent)e;

    Node n = se.getNode();
    if(se.isHandled()) return;

    EdgeList elist = OuterRouter.getState(owner).edgesOf(n);

    // Only an unblocked node that still has edges is removed and routed again.
    if(se.isBlocked() || elist.size() == 0) {
      OuterRouter.getState(owner).finishNode(n);
      return;
    }

    owner.removeNode(n);
    owner.routeNode(n);
    OuterRouter.getState(owner).finishNode(n);
  }
}

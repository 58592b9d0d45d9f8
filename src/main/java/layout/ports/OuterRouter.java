/*
 * Routes a graph node by node. route sends its LayoutEngine one step event per node: handled when
 * the state has finished the node already, blocked when the route cache accepts none of its
 * edges. The engine then calls removeNode, which takes the routes of the node's edges out, and
 * routeNode, which routes each of them the cache accepts and marks it routed, so an edge is routed
 * again only when one of its nodes is removed.
 */
package layout.ports;

import app.layout.ortho.edges.events.Listener;
import app.layout.ortho.edges.events.StepEvent;
import app.layout.routing.RouteCache;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.NodeCursor;

public class OuterRouter {

  public OuterRouter(RouteState state){
    this.state = state;
    engine = new LayoutEngine(this);
  }

  private final RouteState state;
  private final Listener engine;
  private RouteCache cache;

  static RouteState getState(OuterRouter router){ return router.state;}

  public void route(){
    cache = new RouteCache(state.getGraph());
    cache.configure(state.getLayout().getOptions());

    for(NodeCursor nc = state.getGraph().nodes(); nc.valid(); nc.next()){
      Node n = nc.node();
      engine.onEvent(new StepEvent(n, state.isFinished(n), !accepts(n)));
    }

    cache.release();
  }

  private boolean accepts(Node n){
    for(EdgeCursor ec = state.edgesOf(n).edges(); ec.valid(); ec.next()){
      if(cache.shouldRoute(ec.edge())) return true;
    }
    return false;
  }

  void removeNode(Node n){
    for(EdgeCursor ec = state.edgesOf(n).edges(); ec.valid(); ec.next()){
      state.setEdgeFlag(ec.edge(), false);
      state.setEdgeRoute(ec.edge(), null);
      cache.setRouted(ec.edge(), false);
    }
  }

  void routeNode(Node n){
    for(EdgeCursor ec = state.edgesOf(n).edges(); ec.valid(); ec.next()){
      Edge e = ec.edge();
      if(cache.shouldRoute(e)){
        state.setEdgeFlag(e, true);
        state.setEdgeRoute(e, cache.routeOf(e));
        cache.setRouted(e, true);
      }
    }
  }
}

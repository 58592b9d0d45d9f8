/*
 * Prepares a graph for edge routing and records which edges get routes. routeEdges reads the graph
 * from the state and builds a RouteCache set up from the layout options. It then moves self-loops,
 * and all but one edge between each pair of neighbours, out of the graph into the route list, and
 * only after that prepares the cache. Each edge the cache accepts is flagged in the state and
 * given the cache's route, the collected results are appended to the list, and the cache is
 * released. The helper methods share the graph field, so routeEdges must set it before calling
 * them.
 */
package layout.ports;

import app.layout.routing.AbstractRule;
import app.layout.routing.RouteCache;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PropertyHolder;

public class PortRouter extends AbstractRule implements RouterInterface {

  public PortRouter(){
    routes = new EdgeList();
  }

  private EdgeList routes;

  public EdgeList getRoutes(){ return routes;}

  public void routeEdges(RouteState state){
    graph = state.getGraph();

    RouteCache cache;

    cache = new RouteCache(graph);
    cache.configure(state.getLayout().getOptions());

    // The list is cleared on every call, so it only ever holds the results of the latest run.
    routes.clear();

    removeSelfLoops();
    mergeDuplicateEdges();

    EdgeCursor ec;
    Edge en;

    // The assigner is built after the edge removals above, so it sees the reduced graph.
    assigner = new PortAssigner(state.getGraph(), state.getConfig());

    prepare(cache);

    ec = graph.edges();
    while(ec.valid()){
      en = ec.current();
      if(cache.shouldRoute(en)){
        state.setEdgeFlag(en, true);
        cache.setRouted(en, false);

        state.setEdgeRoute(en, cache.routeOf(en));
      }
      ec.next();
    }

    routes.addAll(collect());
    cache.release();
  }

  private PropertyHolder graph;

  private void removeSelfLoops(){
    EdgeCursor ec;

    ec = graph.edges();
    while(ec.valid()){
      // Self-loops are never routed here; they only end up in the route list.
      if(ec.current().isSelfLoop()){
        routes.addEdge(ec.current());
	graph.removeEdge(ec.current());
      }
      ec.next();
    }
  }

  /*
   * Keeps one edge per pair of neighbours; every further
   * edge between them goes to the route list and is
   * removed from the graph.
   */
  private void mergeDuplicateEdges(){
    IntPropertyMap outEdgeMap;

    outEdgeMap = graph.createIntMap();

    NodeCursor nc;
    Node n;
    
    nc = graph.nodes();
    while(nc.valid()){
      n = nc.current();

      EdgeCursor ec;
      Edge e = null;

      ec = n.edges();
      while(ec.valid()){
        Edge en;
	Node m;

	en = ec.current();
	m = en.opposite(n);

	// The map holds, for each neighbour m, the first edge seen from n to m. The test e != en skips
	// the edge already stored for m. For three edges a, b, c from n to m, a is stored, while b and
	// c are added to the routes and removed from the graph.
	e = (Edge)outEdgeMap.get(m);
	if(e != en){
          if(e == null) {
            outEdgeMap.put(m, en);
	  } else {
            routes.addEdge(en);
            graph.removeEdge(en);
	  }
	}

	ec.next();
      }

      // The second pass resets the entries of n's remaining neighbours to null, so an edge kept
      // for an earlier node is never compared with the next node's edges.
      ec = n.edges();
      while(ec.valid()){
        Edge en;

	en = ec.current();
	outEdgeMap.put(en.opposite(n), null);

	ec.next();
      }

      nc.next();
    }

    // The map belongs to the graph and is handed back once both passes are done.
    graph.disposeMap(outEdgeMap);
  }
}

/*
 * The state of one routing run: the graph, the layout options that set up the route cache, the
 * port config, and per edge its flag and route, per node whether it is finished. The state is
 * also the layout its options are read from.
 */
package layout.ports;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.PropertyHolder;
import app.route.Route;

public class RouteState {

  public RouteState(PropertyHolder graph, Object options, Object config){
    this.graph = graph;
    this.options = options;
    this.config = config;
    flags = graph.createIntMap();
    routes = graph.createIntMap();
    finished = graph.createIntMap();
  }

  private final PropertyHolder graph;
  private final Object options;
  private final Object config;
  private final IntPropertyMap flags;
  private final IntPropertyMap routes;
  private final IntPropertyMap finished;

  public PropertyHolder getGraph(){ return graph;}

  public RouteState getLayout(){ return this;}

  public Object getOptions(){ return options;}

  public Object getConfig(){ return config;}

  public void setEdgeFlag(Edge e, boolean flag){ flags.setBool(e, flag);}

  public boolean getEdgeFlag(Edge e){ return flags.getBool(e);}

  public void setEdgeRoute(Edge e, Route route){ routes.set(e, route);}

  public Route getEdgeRoute(Edge e){ return (Route)routes.get(e);}

  public EdgeList edgesOf(Node n){
    EdgeList edges = new EdgeList();
    for(EdgeCursor ec = n.edges(); ec.valid(); ec.next()) edges.add(ec.edge());
    return edges;
  }

  public void finishNode(Node n){ finished.setBool(n, true);}

  public boolean isFinished(Node n){ return finished.getBool(n);}
}

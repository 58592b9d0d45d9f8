package layout.ports;

/**
 * Routes the edges of the graph a state holds.
 */
public interface RouterInterface {

  void routeEdges(RouteState state);
}

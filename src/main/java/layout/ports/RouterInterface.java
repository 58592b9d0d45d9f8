/*
 * Routes the edges of the graph a state holds.
 */
package layout.ports;

public interface RouterInterface {

  void routeEdges(RouteState state);
}

/*
 * The options of a routing run.
 */
package d.n.s.routing;

public class RouteOptions {
}

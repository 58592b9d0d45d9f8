package d.n.s.routing;

/**
 * The options of a routing run.
 */
public class RouteOptions {
}

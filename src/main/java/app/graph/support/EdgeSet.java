/*
 * A set of edges.
 */
package app.graph.support;

import app.lookup.Edge;

import java.util.HashSet;

public class EdgeSet extends HashSet<Edge> {
}

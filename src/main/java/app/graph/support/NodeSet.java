package app.graph.support;

import app.lookup.Edge;

import java.util.HashSet;

/**
 * A set of edges.
 */
public class NodeSet extends HashSet<Edge> {
}

/*
 * Callback applied to one node of a given layout graph.
 */
package app.geometry;

import app.lookup.Node;
import app.layout.LayoutGraph;

/**
 * Visitor for various methods of a graph object that can have a distinct
 * node as parameter.
 */
public interface NodeVisitor  {
    public void visit(LayoutGraph graph, Node n);
}

/*
 * The owner of a set of spring end points; Endpoint refers to it.
 */
package graph.layout.force;

class SpringEdges {
}

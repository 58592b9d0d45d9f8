/*
 * Marks a view on the coordinates of a node.
 */
package graph.layout.force;

interface Coordinates {
}

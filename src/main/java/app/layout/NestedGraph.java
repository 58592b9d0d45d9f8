/*
 * A graph laid out inside a node of another graph.
 */
package app.layout;

public class NestedGraph extends LayoutGraph {
}

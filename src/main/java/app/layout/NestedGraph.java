package app.layout;

/**
 * A graph laid out inside a node of another graph.
 */
public class NestedGraph extends LayoutGraph {
}

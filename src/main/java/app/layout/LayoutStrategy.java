package app.layout;

/**
 * A layout that can be run on a graph.
 */
public interface LayoutStrategy {
    boolean isApplicable(LayoutGraph graph);

    void doLayout(LayoutGraph graph);
}

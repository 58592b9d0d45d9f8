package app.layout;

/**
 * A layout algorithm: doLayout arranges the graph in place when isApplicable accepts it.
 */
public interface LayoutStrategy {
    boolean isApplicable(LayoutGraph graph);

    void doLayout(LayoutGraph graph);
}

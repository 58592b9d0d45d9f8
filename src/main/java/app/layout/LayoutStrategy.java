/*
 * A layout that can be run on a graph.
 */
package app.layout;

public interface LayoutStrategy {
    boolean isApplicable(LayoutGraph graph);

    void doLayout(LayoutGraph graph);
}

/*
 * Runs a core layouter: initialize creates it with createCoreLayouter, and doLayout runs it on the
 * graph while the runner is active.
 */
package app.layout;

public abstract class LayoutRunner implements LayoutStrategy {
    private LayoutStrategy coreLayouter;
    private boolean active;

    protected abstract LayoutStrategy createCoreLayouter();

    public void initialize() {
        coreLayouter = createCoreLayouter();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public LayoutStrategy getCoreLayouter() {
        return coreLayouter;
    }

    public boolean isApplicable(LayoutGraph graph) {
        return true;
    }

    public void doLayout(LayoutGraph graph) {
        if (active) {
            coreLayouter.doLayout(graph);
        }
    }
}

package app.graph;

/**
 * Base of the compaction layouts; a subclass calls init from its constructor.
 */
public abstract class CompactorBase {
    /**
     * Sets the layout up; this base has nothing to set up.
     */
    protected void init() {
    }
}

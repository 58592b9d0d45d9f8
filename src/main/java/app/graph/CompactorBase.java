/*
 * Base of the compaction layouts; a subclass calls init from its constructor.
 */
package app.graph;

public abstract class CompactorBase {
    /**
     * Sets the layout up; this base has nothing to set up.
     */
    protected void init() {
    }
}

/*
 * The route steps of an edge at its source side and at its target side; either list may be null.
 */
package d.n.s.routing;

import java.util.List;

public class LayoutSpec {
    private final List sourceSteps;
    private final List targetSteps;

    public LayoutSpec(List sourceSteps, List targetSteps) {
        this.sourceSteps = sourceSteps;
        this.targetSteps = targetSteps;
    }

    public List segments(boolean sourceSide) {
        return sourceSide ? sourceSteps : targetSteps;
    }
}

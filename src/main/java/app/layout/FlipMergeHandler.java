/*
 * What a flip step hands to the sequence merger: the step itself, its two nodes and the size of
 * the complete border.
 */
package app.layout;

import app.lookup.Node;

class FlipMergeHandler {
    final FlipTransformer step;
    final Node first;
    final int completeBorderSize;
    final Node second;

    FlipMergeHandler(FlipTransformer step, Node first, int completeBorderSize, Node second) {
        this.step = step;
        this.first = first;
        this.completeBorderSize = completeBorderSize;
        this.second = second;
    }
}

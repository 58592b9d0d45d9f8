/*
 * Arranges the outlines of one node (OutlineKeys.OUTLINES) relative to the node's centre: stacked
 * downward from the node's top, right of the node, minGap from it and from each other. It marks
 * them as relative in the LABEL_INFO_KEY map and updates the subtree so that it covers them. The
 * other arguments choose nothing here.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.layout.Outline;
import app.layout.OutlineKeys;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.PropertyMap;

class LabelArranger {
    private final Node node;
    private final LayoutGraph graph;

    LabelArranger(Node node, LayoutGraph graph) {
        this.node = node;
        this.graph = graph;
    }

    void arrange(SubtreeLayout layout, byte mode, double minGap, double maxGap,
                 double spacing, byte orientation, byte style) {
        PropertyMap outlines = graph.getProperty(OutlineKeys.OUTLINES);
        if (outlines == null || outlines.get(node) == null) {
            return;
        }
        NodeLabel box = graph.labelOf(node);
        double y = -box.getHeight() * 0.5;
        for (Outline o : (Outline[]) outlines.get(node)) {
            o.setPosition(box.getWidth() * 0.5 + minGap, y);
            y += o.getHeight() + minGap;
        }
        ((IntPropertyMap) graph.getProperty(GraphLayouter.LABEL_INFO_KEY)).setBool(node, true);
        layout.update();
    }
}

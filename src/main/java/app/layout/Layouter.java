/*
 * For each node the parent filter lets through, layout grows the node's margin bounds to cover
 * its label outlines. When the result differs from the node's own bounds, it records the per-side
 * difference as a Segment in both the EdgeSpacer and the offsets map. gatherBoxes later reads that
 * Segment back, shrinks the node's bounds by the same amounts, and returns the margin box plus
 * label boxes placed around its center. reset runs the spacer's route computation once and
 * releases it. Nothing happens unless the graph carries outlines or margins.
 */
package app.layout;

import app.geom.LayoutRect;
import app.geom.Point;
import app.graph.keys.Keys;
import app.util.Maps;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.NodeList;
import app.lookup.PropertyMap;
import graph.geom.Margins;

import java.util.HashSet;

/**
* Enlarges node bounds by margins and label outlines and records the
* resulting offsets per node.
*/
public class Layouter {
    private EdgeSpacer labeler;
    private IntPropertyMap offsets;

    /**
     * If either map is missing, every node passes, because the constant FALSE makes getBool false.
     * Otherwise the PARENT_ID values of all nodes are gathered into a set that, together with the
     * NODE_ID map, backs the returned filter.
     */
    private static PropertyMap buildParentFilter(LayoutGraph graph) {
        final PropertyMap parentIds = graph.getMap(Keys.PARENT_ID);
        final PropertyMap nodeIds = graph.getMap(Keys.NODE_ID);
        if (nodeIds == null || parentIds == null) {
            return Maps.constant(Boolean.FALSE);
        }
        final HashSet values = new HashSet();
        for (final NodeCursor nc = graph.getNodeCursor(); nc.hasNext();) {
            values.add(parentIds.get(nc.current()));
            nc.advance();
        }
        return new SeenParentFilter(nodeIds, values);
    }

    public void layout(LayoutGraph graph, int gap) {
        final boolean needLayout = hasLayoutHints(graph);
        if (needLayout) {
            final PropertyMap parentFilter = buildParentFilter(graph);
            labeler = new EdgeSpacer(graph, gap);
            // Each call starts a fresh spacer and offsets map, discarding those from any earlier
            // call.
            offsets = Maps.createIntMap();
            for (final NodeCursor nc = graph.getNodeCursor(); nc.hasNext(); nc.advance()) {
                final Node n = nc.current();
                if (!parentFilter.getBool(n)) {
                    LayoutRect bounds = Margins.boundsOf(graph, n);
                    PropertyMap data = graph.getMap(OutlineKeys.OUTLINES);
                    if (data != null && data.get(n) != null) {
                        final Outline[] label = (Outline[]) data.get(nc.current());
                        for (int i = 0; i < label.length; i++) {
                            Margins outlineMargins = graph.getMargins(n);
                            // Each outline's label box is widened by the node's margins and merged
                            // into the running bounds, placed around the node's centre.
                            bounds = unionBox(bounds, expandBox(moveToCenter(label[i].getLabel().getBounds(), centerOf(graph.getBounds(n))), outlineMargins));
                        }
                    }
                    final LayoutRect orig = graph.getBounds(n);
                    if (!orig.equals(bounds)) {
                        // Example: original (10,10,20,20) and grown (5,8,30,25) give top 2, bottom
                        // 8+25-10-20 = 3, left 5, and right 35-30 = 5.
                        final double top = orig.getY() - bounds.getY();
                        final double bottom = bounds.getY() + bounds.getHeight() - orig.getY() - orig.getHeight();
                        final double left = orig.getX() - bounds.getX();
                        final double right = bounds.getX() + bounds.getWidth() - orig.getX() - orig.getWidth();
                        final Segment segment = labeler.addSegment(n, top, bottom, left, right);
                        offsets.set(n, segment);
                    }
                }
            }
        }
    }

    public void reset() {
        if (labeler != null) {
            // Clearing the field makes a second reset a no-op; offsets are kept for gatherBoxes.
            labeler.computeRoutes();
            labeler = null;
        }
    }

    public NodeList gatherBoxes(LayoutGraph graph, Node node) {
        NodeList boxes = new NodeList();
        // offsets is null until layout has recorded something, so this also covers calls made
        // before layout; nodes without a Segment get only their graph bounds.
        Segment segment = offsets != null ? (Segment) offsets.get(node) : null;
        if (segment != null && hasLayoutHints(graph)) {
            // Moves each side inward by its stored offset; with the example offsets, (5,8,30,25)
            // becomes (10,10,20,20).
            final LayoutRect bounds = offsetBox(graph.getBounds(node), segment);
            final Point mp = centerOf(bounds);
            Margins margins = Margins.of(graph, node);
            boxes.add(expandBox(bounds, margins));
            PropertyMap data = graph.getMap(OutlineKeys.OUTLINES);
            if (data != null && data.get(node) != null) {
                final Outline[] label = (Outline[]) data.get(node);
                if (label != null && label.length > 0) {
                    for (int i = 0; i < label.length; i++) {
                        // The label box's x and y are taken as offsets from the center of the
                        // shrunken box.
                        final LayoutRect lb = moveToCenter(label[i].getLabel().getBounds(), mp);
                        boxes.add(lb);
                    }
                }
            }
            return boxes;
        }
        boxes.add(graph.getBounds(node));
        return boxes;
    }

    /**
     * Example: (10,10,20,20) with margins left 2, top 3, right 4 and bottom 5 gives (8,7,26,28).
     */
    private static LayoutRect expandBox(LayoutRect bounds, Margins margins) {
        if (margins == null) {
            return bounds;
        }
        final double x = bounds.x - margins.left;
        final double y = bounds.y - margins.top;
        final double width = bounds.width + margins.left + margins.right;
        final double height = bounds.height + margins.top + margins.bottom;
        return new LayoutRect(x, y, width, height);
    }

    private static LayoutRect offsetBox(LayoutRect bounds, Segment segment) {
        final double top = segment.getTop();
        final double bottom = segment.getBottom();
        final double left = segment.getLeft();
        final double right = segment.getRight();
        return new LayoutRect(bounds.getX() + left, bounds.getY() + top, bounds.getWidth() - left - right, bounds.getHeight() - top - bottom);
    }

    private static boolean hasLayoutHints(LayoutGraph graph) {
        return graph.getMap(OutlineKeys.OUTLINES) != null || Margins.has(graph);
    }

    private static Point centerOf(LayoutRect bounds) {
        return new Point(bounds.getX() + bounds.getWidth() * 0.5, bounds.getY() + bounds.getHeight() * 0.5);
    }

    private static LayoutRect moveToCenter(LayoutRect box, Point center) {
        return new LayoutRect(center.x + box.x, center.y + box.y, box.getWidth(), box.getHeight());
    }

    /**
     * Returns the smallest rectangle that covers both boxes.
     */
    private static LayoutRect unionBox(LayoutRect first, LayoutRect second) {
        double left = Math.min(first.getX(), second.getX());
        double right = Math.max(first.getX() + first.getWidth(), second.getX() + second.getWidth());
        double top = Math.min(first.getY(), second.getY());
        double bottom = Math.max(first.getY() + first.getHeight(), second.getY() + second.getHeight());
        return new LayoutRect(left, top, right - left, bottom - top);
    }
}

/*
 * Computes the bounding rectangle of a layout graph and widens it to cover node outlines and
 * partition outlines. The result is passed to the inherited calculateWith, and a registered
 * minimum size is then enforced. Node outlines with positive width and height are shifted by their
 * node's label center when the node is labeled, and then their corners are added. Partition
 * outlines are read per edge and mirrored or swapped according to the partition orientation and
 * the reversal setting stored on the graph before they are added. A minimum size found under
 * SizeKeys.MIN_SIZE enlarges the final rectangle around its own center.
 */
package app.geometry;

import app.layout.GraphBounds;
import app.layout.LayoutGraph;
import app.layout.NodeLabel;
import app.layout.OrientationSetting;
import app.layout.Outline;
import app.layout.OutlineKeys;
import app.layout.bounds.BoundsProvider;
import app.layout.bounds.SizeKeys;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.lookup.PropertyHolder;
import app.lookup.PropertyMap;
import app.geom.Dimension2;

import java.awt.geom.Rectangle2D;

class BoundsCalculator extends BoundsProvider {
    private final GraphLayouter layouter;

    BoundsCalculator(GraphLayouter layouter) {
        this.layouter = layouter;
    }

    public Rectangle2D calculate(LayoutGraph graph, Node node, NodeArray nodeArray) {
        // Calculate graph bounds using default method
        Rectangle2D graphBounds = GraphBounds.compute(
                graph, graph.nodes(), graph.edges(), false, false, true);

        if(this.layouter.hasNodeOutlines()) {
            PropertyMap outlines = graph.getProperty(OutlineKeys.OUTLINES);
            if(outlines != null) {
                NodeCursor nodes = graph.nodes();
                while(nodes.valid()) {
                    Node n = nodes.current();
                    Outline[] outlineArray = (Outline[]) outlines.get(n);
                    if(ShapedSpec.FLAG != 0) break;
                    if(outlineArray != null) {
                        for(int i = 0; i < outlineArray.length; i++) {
                            Outline o = outlineArray[i];
                            // Outlines with zero or negative extent are skipped, so an empty shape
                            // never stretches the bounds out to its corner.
                            if(o.shape().width() > 0 && o.shape().height() > 0) {
                                if(GraphLayouter.labelState(this.layouter).isLabeled(n)) {
                                    NodeLabel label = graph.labelOf(n);
                                    // The outline position is offset by the label's top-left
                                    // corner plus half its size, which is the label center;
                                    // setPosition writes the new position into the outline object
                                    // held in the map.
                                    o.setPosition(o.getX() + label.getX() + label.getWidth() * 0.5,
                                            o.getY() + label.getY() + label.getHeight() * 0.5);
                                }
                                // Adding both opposite corners grows graphBounds to cover the
                                // whole outline rectangle.
                                graphBounds.add(o.getX(), o.getY());
                                graphBounds.add(o.getX() + o.getWidth(), o.getY() + o.getHeight());
                            }
                        }
                    }
                    nodes.next();
                    if(ShapedSpec.FLAG != 0) break;
                }
            }
        }

        if(this.layouter.hasPartitionOutlines()) {
            PropertyMap outlines = graph.getProperty(OutlineKeys.PARTITION_OUTLINES);
            if(outlines != null) {
                // Orientation and reversal are graph-level settings, so they are read once before
                // the edge loop.
                boolean reversed = isPartitionReversed(graph);
                byte orientation = partitionOrientation(graph);
                EdgeCursor edges = graph.edges();
                while(edges.valid()) {
                    Outline[] outlineArray = (Outline[]) outlines.get(edges.edge());
                    if(outlineArray != null) {
                        for(int i = 0; i < outlineArray.length; i++) {
                            Outline o = outlineArray[i];
                            if(!(o.shape().width() > 0 && o.shape().height() > 0))
                                continue;

                            // The center and the half-extents let each case rebuild the rectangle
                            // after mapping. For an outline at 10,20 of size 4x6 with orientation
                            // 1 and no reversal, the center is 12,23 and the corners added are
                            // -26,10 and -20,14.
                            double halfWidth = o.getWidth() * 0.5;
                            double halfHeight = o.getHeight() * 0.5;
                            double centerX = o.getX() + halfWidth;
                            double centerY = o.getY() + halfHeight;

                            // When reversed, orientation 0 only mirrors x and orientation 2 only
                            // mirrors y; an orientation outside 0 to 3 adds nothing in either
                            // branch.
                            if(reversed) {
                                switch (orientation) {
                                    case 0:
                                        graphBounds.add(-centerX - halfWidth, centerY - halfHeight);
                                        graphBounds.add(-centerX + halfWidth, centerY + halfHeight);
                                        break;
                                    case 1:
                                        graphBounds.add(centerY - halfHeight, centerX - halfWidth);
                                        graphBounds.add(centerY + halfHeight, centerX + halfWidth);
                                        break;
                                    case 2:
                                        graphBounds.add(centerX - halfWidth, -centerY - halfHeight);
                                        graphBounds.add(centerX + halfWidth, -centerY + halfHeight);
                                        break;
                                    case 3:
                                        graphBounds.add(-centerY - halfHeight, -centerX - halfWidth);
                                        graphBounds.add(-centerY + halfHeight, -centerX + halfWidth);
                                        break;
                                }
                            } else {
                                switch (orientation) {
                                    case 0:
                                        graphBounds.add(centerX - halfWidth, centerY - halfHeight);
                                        graphBounds.add(centerX + halfWidth, centerY + halfHeight);
                                        break;
                                    case 1:
                                        graphBounds.add(-centerY - halfHeight, centerX - halfWidth);
                                        graphBounds.add(-centerY + halfHeight, centerX + halfWidth);
                                        break;
                                    case 2:
                                        graphBounds.add(-centerX - halfWidth, -centerY - halfHeight);
                                        graphBounds.add(-centerX + halfWidth, -centerY + halfHeight);
                                        break;
                                    case 3:
                                        graphBounds.add(centerY - halfHeight, -centerX - halfWidth);
                                        graphBounds.add(centerY + halfHeight, -centerX + halfWidth);
                                        break;
                                }
                            }
                        }
                    }
                    edges.next();
                    if(ShapedSpec.FLAG != 0) break;
                }
            }
        }

        // The outline-widened rectangle is the starting bounds that calculateWith works from.
        Rectangle2D bounds = calculateWith(graph, node, nodeArray, graphBounds);

        PropertyMap minNodeSize = graph.getProperty(SizeKeys.MIN_SIZE);
        if(minNodeSize != null) {
                Dimension2 curSize = (Dimension2) minNodeSize.get(node);
                if(curSize != null) {
                    double minWidth = curSize.width;
                    double minHeight = curSize.height;

                    double newX = bounds.getX();
                    double newY = bounds.getY();
                    double newWidth = bounds.getWidth();
                    double newHeight = bounds.getHeight();

                    // If minimum width or height are larger than current size the
                    // center of bounds stays constant
                    if(newWidth < minWidth) {
                        newX -= 0.5 * (minWidth - newWidth);
                        newWidth = minWidth;
                    }
                    if(newHeight < minHeight) {
                        newY -= 0.5 * (minHeight - newHeight);
                        newHeight = minHeight;
                    }

                    // The frame is rewritten only when a minimum actually enlarged one of the
                    // dimensions.
                    if(newWidth != bounds.getWidth() || newHeight != bounds.getHeight()) {
                        bounds.setFrame(newX, newY, newWidth, newHeight);
                    }
                }
            }

        return bounds;
    }

    /**
     * The orientation map is keyed by the graph itself, not by its nodes, and a graph without this
     * map is treated as orientation 0.
     */
    byte partitionOrientation(PropertyHolder graph) {
        PropertyMap orientationMap = graph.getProperty("PARTITION_ORIENTATION_DPKEY");
        if(orientationMap != null) {
            return ((OrientationSetting) orientationMap.get(graph)).getOrientation();
        }
        return 0;
    }

    /**
     * Returns whether the stored setting is reversed for its own current orientation, and false
     * when the map is absent.
     */
    boolean isPartitionReversed(PropertyHolder graph) {
        PropertyMap orientationMap = graph.getProperty("PARTITION_ORIENTATION_DPKEY");
        if(orientationMap != null) {
            OrientationSetting setting = (OrientationSetting) orientationMap.get(graph);
            return setting.isReversed(setting.getOrientation());
        }
        return false;
    }
}

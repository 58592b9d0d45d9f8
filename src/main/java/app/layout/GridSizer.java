/*
 * A grid-sizing strategy of the compaction engine. layoutGraph reads a compaction context; the
 * getters then give each node's grid counts and offsets and the scale; release frees what
 * layoutGraph made.
 */
package app.layout;

import app.graph.compaction.Context;
import app.lookup.Node;

interface GridSizer {
    boolean isIncremental();

    void layoutGraph(Context context);

    boolean isSelected(Node v);

    int getNodeWidth(Node v);

    int getNodeHeight(Node v);

    boolean isSelectedForLayout(Node v);

    double getScale();

    int getLayerCount();

    int getX(Node v);

    int getY(Node v);

    boolean isValid();

    void release();
}

/*
 * Gives per-node flipping queries and global settings for a graph set through setGraph.
 * DefaultFlipAccessor answers them with fixed values, except for the group-node checks.
 */
package app.layout;

import app.hierarchy.LayoutGraph;
import app.lookup.Node;

interface FlipAccessor {

    void reset();

    boolean canFlipNode(Node n);

    boolean isEnabled();

    void setGraph(LayoutGraph g);

    boolean isFlippable(Node n);

    int getPriority(Node n);

    int getRank(Node key);

    int getCost(Node key);

    boolean isReady();

    int getDepth(Node key);

    int getArity();

    double getWeight();
}

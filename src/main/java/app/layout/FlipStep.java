/*
 * Represents one pass of a flip run over a property holder, two nodes and the given maps and
 * lists, and returns an int.
 */
package app.layout;

import app.lookup.Node;
import app.lookup.EdgeMap;
import app.lookup.PropertyHolder;

import java.util.ArrayList;

public interface FlipStep {
    int runFlip(PropertyHolder graph, Node first, Node second,
            EdgeMap pairData, EdgeMap donePairData, int completeBorderSize,
            ArrayList edgeSeqPair, ArrayList doneNodes,
            EdgeMap donePathEdgePositions, EdgeMap doneRoutingSlots);
}

/*
 * Runs one SequenceMerger pass on a reduced edge set and returns its int result. The hidden edges
 * are restored before returning, so callers see the same edges afterwards.
 */
package app.layout;

import app.lookup.Edge;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.EdgeMap;
import app.lookup.PropertyHolder;
import app.merge.SequenceMerger;
import app.util.EdgeHider;
import app.util.Maps;

import java.util.ArrayList;

/**
 * Hides all but the first edge of every chain, stores each chain's value at
 * its first edge and runs the sequence merger on the result.
 */
public class FlipTransformer implements FlipStep {

    public int runFlip(PropertyHolder graph, Node first, Node second,
            EdgeMap pairData, EdgeMap donePairData, int completeBorderSize,
            ArrayList edgeSeqPair, ArrayList doneNodes, 
            EdgeMap donePathEdgePositions, EdgeMap doneRoutingSlots) {
        EdgeHider hider = new EdgeHider(graph);

        EdgeMap edgeSeqData = Maps
        .createEdgeMap();

        for (int i = 0; i < edgeSeqPair.size(); i++) {
            Chain seq = (Chain) edgeSeqPair.get(i);
            Edge[] edges = seq.getEdgeArray();
            // A chain's value is stored at its first edge only. A chain with a single edge hides
            // nothing.
            edgeSeqData.set(edges[0], seq.getPriority());
            for (int j = 1; j < edges.length; j++) {
                hider.hide(edges[j]);
            }
        }

        IntPropertyMap positions = Maps
                .createIntMap();
        // The merge receives a fresh int map and a handler built from this step together with first,
        // completeBorderSize and second.
        int s = SequenceMerger.merge(graph, edgeSeqData, pairData,
                new FlipMergeHandler(
                        this, first, completeBorderSize, second),
                donePairData, positions);
        hider.unhideAll();
        return s;
    }
}

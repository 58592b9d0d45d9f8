/*
 * Before the inherited stage runs, each moved edge's list in groupLists is re-keyed onto the
 * partner edge found through edgeMap. On both sides an original edge is used in place of a
 * reversed one, and modified is cleared after the stage.
 */
package app.layout;

import app.hierarchy.LayoutStage;
import app.lookup.Edge;
import app.lookup.EdgeCursor;

import java.util.ArrayList;

/**
 * Moves the list stored for each marked edge over to its mapped partner edge,
 * merging both lists where the partner already has one.
 */
public class GroupMerger extends LayoutStage {

    public void execute() {
        mergeGroups();
        super.execute();
        modified = false;
    }
    
    protected void mergeGroups() {
        boolean[] movedFlags = edgeInfo.getMovedFlags();
        
        EdgeCursor ec = graph.edges();
        
        while (ec.ok()) {
            Edge se = ec.edge();
            // movedFlags is indexed by edge index, so it must cover every edge of graph.
            if (movedFlags[se.index()]) {
                Edge te = edgeMap.map(
                        edgeInfo.getOriginal(se)); 
                if (edgeInfo.isReversed(te)) {
                    te = edgeInfo.getOriginal(te);
                }
                if (edgeInfo.isReversed(se)) {
                    se = edgeInfo.getOriginal(se);
                }
                ArrayList source = (ArrayList) groupLists.get(se);
                ArrayList target = (ArrayList) groupLists.get(te);
                // The source slot is cleared first, so each list ends up stored only under te.
                groupLists.set(se, null);
                
                if ((target != null) && (source != null)) {
                    // The cursor's current edge decides the merge order, not the se that may have
                    // been replaced. With target [a] and source [b], a reversed edge gives [a, b]
                    // and any other edge gives [b, a].
                    if (edgeInfo.isReversed(ec.edge())) {
                        target.addAll(source);
                        groupLists.set(te, target);
                    } else {
                        source.addAll(target);
                        groupLists.set(te, source);
                    }
                } else { // now at least one of both is null
                    // in this case we add the non null to the target
                    // if both are null, nothing happens
                    if (target != null) {
                        groupLists.set(te, target);
                    } else if (source != null) {
                        groupLists.set(te, source);
                    }
                }
            }
            ec.next();
        }
    }    
}

/*
 * One stage of a hierarchy layout run. A stage works on the graph with what the earlier stages
 * recorded about its edges (edgeInfo), the partner edges of moved edges (edgeMap) and a list of
 * grouped items per edge (groupLists); modified tells whether the stage changed the graph. The
 * base stage has no work of its own.
 */
package app.hierarchy;

import app.lookup.IntPropertyMap;
import app.lookup.PropertyHolder;

public class LayoutStage {
    protected PropertyHolder graph;
    protected EdgeInfo edgeInfo;
    protected EdgeInfo edgeMap;
    protected IntPropertyMap groupLists;
    protected boolean modified;

    /** Hands in the graph and what the stage works on. */
    public void setInputs(PropertyHolder graph, EdgeInfo edgeInfo, EdgeInfo edgeMap,
            IntPropertyMap groupLists) {
        this.graph = graph;
        this.edgeInfo = edgeInfo;
        this.edgeMap = edgeMap;
        this.groupLists = groupLists;
    }

    public void execute() {
    }
}

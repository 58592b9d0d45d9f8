/*
 * Extends Context with a compaction flag per edge and a fixed marker for nodes, both kept in the
 * element state or status.
 */
package app.layout;

import app.lookup.Edge;
import app.lookup.Node;
import app.lookup.PropertyHolder;
import app.graph.compaction.Context;
import app.graph.compaction.ElementState;

/**
 * Context that additionally keeps the compaction state of edges and
 * marks fixed nodes.
 */
public class CompactGraph extends Context
{
	public CompactGraph(
		final PropertyHolder helper)
	{
		super(helper);
	}


	/**
	 * Determines the compaction state of an edge
	 * 
	 * @param edge
	 * @return whether an edge has been compacted
	 */
	public boolean isCompacted(
		final Edge edge)
	{
		// Casts the element state to EdgeState; a state of any other type throws
		// ClassCastException.
		return ((EdgeState) getState(edge)).isCompacted();
	}


	/**
	 * Sets the compaction state of an edge
	 * @param edge
	 */
	public void markCompacted(
		final Edge edge)
	{
		((EdgeState) getState(edge)).setCompacted(true);
	}


	protected ElementState createNodeState()
	{
		return new EdgeState(this);
	}
	
	/**
	 * A node counts as fixed only while its status equals MAX_LAYER (3); a later setStatus with
	 * any other value clears it.
	 */
	public boolean isFixed(Node n)
	{
	return getStatus(n)==MAX_LAYER;
	}
	public void fix(Node n)
	{
		this.setStatus(n, MAX_LAYER);
	}

	private static final int MAX_LAYER = 3;
}

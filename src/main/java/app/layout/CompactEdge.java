/*
 * Wraps an edge of a compaction context together with its layer, index and visibility, and derives
 * two bounds from layering positions when it is built. A visible edge takes its upper bound from
 * its own position and its lower bound from its layering target. A hidden edge starts from its
 * layering source and swaps those roles. conflicts compares these bounds between two distinct
 * edges.
 */
package app.layout;

import app.lookup.Edge;
import app.graph.compaction.Context;

class CompactEdge
{
	CompactEdge(
		final Edge edge,
		final int layer,
		final int index,
		final Context graph,
		final boolean visible)
	{
		this.edge = edge;
		this.layer = layer;
		this.index = index;
		this.graph = graph;
		this.visible = visible;

		computeBounds();
	}


	/**
	 *
	 * @return true if the first parameter conflicts with the second
	 */
	static boolean conflicts(
		final CompactEdge ce,
		final CompactEdge ce2)
	{
		// Two distinct edges conflict when one has a positive upper bound and the other a positive
		// lower bound, in either order. Example: (upper 2, lower 0) and (upper 0, lower 1)
		// conflict.
		return (ce.edge != ce2.edge)
			   && ((ce.upperBound > 0) && (ce2.lowerBound > 0)
				   || (ce.lowerBound > 0) && (ce2.upperBound > 0));
	}


	/**
	 *
	 * @return this edge's visibility
	 */
	boolean isVisible()
	{
		return visible;
	}


	void computeBounds()
	{
		if (isVisible())
		{
			int sp = graph.getPosition(edge);
			Edge targetEdge =
				graph.getLayering().getTarget(edge);
			int tp = graph.getPosition(targetEdge);

			// Bounds are positions less one, so position 1 yields 0, which conflicts treats as no
			// bound.
			upperBound = sp - 1;
			lowerBound = tp - 1;
		}
		else
		{
			Edge sourceEdge =
				graph.getLayering().getSource(edge);
			int sp = graph.getPosition(sourceEdge);
			Edge targetEdge =
				graph.getLayering().getTarget(sourceEdge);
			int tp = graph.getPosition(targetEdge);

			lowerBound = sp - 1;
			upperBound = tp - 1;
		}
	}


	static int getUpperBound(
		final CompactEdge ce)
	{
		return ce.upperBound;
	}


	static int getLowerBound(
		final CompactEdge ce)
	{
		return ce.lowerBound;
	}


	static int getLayer(
		final CompactEdge ce)
	{
		return ce.layer;
	}


	static Edge getEdge(
		final CompactEdge ce)
	{
		return ce.edge;
	}


	static int setLayer(
		final CompactEdge ce,
		final int layer)
	{
		ce.layer = layer;

		return layer;
	}


	static int getIndex(
		final CompactEdge ce)
	{
		return ce.index;
	}


	private final Edge edge;
	private int layer;
	private int upperBound;
	private int lowerBound;
	private final int index;
	private final boolean visible;
	private final Context graph;
}

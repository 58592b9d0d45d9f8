/*
 * A GridSizer that does no compaction. layoutGraph only keeps the context so that isSelected
 * can report active nodes, while every size and offset is zero, no node is selected for layout,
 * the scale is 1, isValid is false and the accessor reports itself incremental.
 */
package app.layout;

import app.lookup.Node;
import app.graph.compaction.Context;

class NoOpCompactor implements GridSizer
{
	public boolean isIncremental()
	{
		return true;
	}


	public void layoutGraph(
		final Context cg)
	{
		graph = cg;
	}


	public boolean isSelected(
		final Node v)
	{
		return graph.isActive(v);
	}


	public int getNodeWidth(
		final Node v)
	{
		return 0;
	}


	public int getNodeHeight(
		final Node v)
	{
		return 0;
	}


	public boolean isSelectedForLayout(
		final Node v)
	{
		return false;
	}


	public double getScale()
	{
		return 1.0;
	}


	public int getLayerCount()
	{
		return 1;
	}


	public int getX(
		final Node v)
	{
		return 0;
	}


	public int getY(
		final Node v)
	{
		return 0;
	}


	public boolean isValid()
	{
		return false;
	}


	public void release()
	{
	}


	private Context graph;
}

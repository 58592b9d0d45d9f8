/*
 * Resizes each active node of a compaction context from its side spans and records grid counts
 * derived from those spans, which the size getters then return. layoutGraph must run before the
 * getters, and it writes the new node sizes straight into the graph. Offsets are always zero, the
 * scale is 1, isValid is false, and release disposes the size map.
 */
package app.layout;

import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.graph.compaction.Context;
import java.awt.Dimension;

class ReflowCompactor implements GridSizer
{
	public ReflowCompactor(
		int gridUnit)
	{
		this.gridUnit = gridUnit;
	}


	public void layoutGraph(
		final Context cg)
	{
		this.graph = cg;

		LayoutGraph g = cg.getGraph();

		this.nodeSizes = g.createIntMap();

		for (NodeCursor nc = g.getNodeCursor(); nc.ok(); nc.next())
		{
			Node n = nc.node();

			if (cg.isActive(n))
			{
				Dimension size = null;

				int[] spans = cg.getSideSpans(n);

				// When no side span exceeds one, the node gets a zero count and ends up half a
				// grid unit in each direction.
				if ((spans[0] <= 1) && (spans[1] <= 1)
					&& (spans[2] <= 1) && (spans[3] <= 1))
				{
					// single link parallels cannot be reflowed !
					size = new Dimension(0, 0);
				}
				else
				{
					// East is the larger of spans 1 and 3 and west the larger of spans 0 and 2,
					// each less one when positive; west becomes the width and east the height.
					// Example: spans {3,2,0,4} give west 2 and east 3, which with gridUnit 20
					// sizes the node 50 by 70.
					int east = (spans[1] > spans[3]) ? spans[1] : spans[3];
					int west = (spans[0] > spans[2]) ? spans[0] : spans[2];

					if (east > 0)
					{
						east = east - 1;
					}

					if (west > 0)
					{
						west = west - 1;
					}

					size = new Dimension(west, east);
				}

				nodeSizes.set(n, size);
				// The half unit uses integer division, so an odd gridUnit such as 25 adds 12.
				g.setSize(n, size.width * gridUnit + gridUnit / 2,
					size.height * gridUnit + gridUnit / 2);
			}
		}
	}


	public boolean isIncremental()
	{
		return false;
	}


	public boolean isSelected(
		final Node v)
	{
		return graph.isActive(v);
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


	public int getNodeWidth(
		final Node v)
	{
		return ((Dimension) nodeSizes.get(v)).width;
	}


	public int getNodeHeight(
		final Node v)
	{
		return ((Dimension) nodeSizes.get(v)).height;
	}


	public boolean isSelectedForLayout(
		final Node v)
	{
		return isSelected(v);
	}


	public double getScale()
	{
		return 1.0;
	}


	public int getLayerCount()
	{
		return 1;
	}


	public boolean isValid()
	{
		return false;
	}


	public void release()
	{
		graph.getGraph().disposeMap(nodeSizes);
	}


	private Context graph;
	private int gridUnit;
	private IntPropertyMap nodeSizes;
}

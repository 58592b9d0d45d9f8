/*
 * Computes one integer grid scale for a compaction context and, for each active node, a
 * grid-rounded size and an offset, which the GridSizer getters then read back. layoutGraph must
 * run before any getter, because it fills the visited, nodeSizes and offsets maps that the getters
 * only read. A first pass over active nodes finds the largest factor at which the port spans still
 * fit inside each node's half extent after margins and spacing. A second pass turns node sizes
 * into even grid counts and derives offsets against the new scale. release disposes the three
 * maps.
 */
package app.layout;

import app.graph.compaction.Context;
import app.graph.compaction.EdgeMetric;
import app.graph.compaction.EdgeMetrics;
import app.lookup.EdgeCursor;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.lookup.PropertyMap;
import java.awt.Dimension;

class ScaleCompactor implements GridSizer
{
	public ScaleCompactor(
		final int gridSize,
		final EdgeMetrics metrics)
	{
		this.gridSize = gridSize;
		this.metrics = metrics;
	}


	/**
	 * Returns true as soon as one edge has a non-dummy metric with positive width; with no metrics
	 * it is false. A true result makes layoutGraph force the scale to 1.
	 */
	private boolean hasOverlap(
		final LayoutGraph g)
	{
		if (this.metrics == null)
		{
			return false;
		}


		EdgeCursor ec = g.getEdgeCursor();

		for (; ec.ok(); ec.next())
		{
			EdgeMetric metric = this.metrics.getMetric(ec.edge());


			if ((metric != null) && !metric.isDummy() && (metric.getWidth() > 0))
			{
				return true;
			}
		}


		return false;
	}


	public void layoutGraph(
		final Context cg)
	{
		this.context = cg;

		LayoutGraph g = context.getGraph();

		this.visited = g.createIntMap();
		this.nodeSizes = g.createIntMap();
		this.offsets = g.createIntMap();

		// Starts at gridSize, so the factor never exceeds the grid size; each active node can only
		// lower it.
		double scale = gridSize;

		PropertyMap spacingM = g.getMap(CompactingLayouter.SPACING_KEY);
		PropertyMap marginM = g.getMap(EdgeSpacer.MIN_DIST_DP_KEY);

		for (NodeCursor nc = g.getNodeCursor(); nc.ok(); nc.next())
		{
			Node n = nc.node();

			if (context.isActive(n))
			{
				visited.set(n, true);

				// total space requirement for sides
				// distribution of ports
				int[][] placements = context.getAnchors(n, null);

				// sum up required space (per side)
				int spans[] = new int[4];

				// For side i, matching entries 0 and 2 give the span directly; otherwise the
				// larger of the two, less (1 - entry 1), is taken and clamped at 0. Example:
				// entries {3,1,5} give 5 - 0 = 5, and {3,0,5} give 5 - 1 = 4.
				for (int i = 0; i < 4; ++i)
				{
					if (placements[i][0] == placements[i][2])
					{
						spans[i] = placements[i][0];
					}
					else
					{
						spans[i] =
							Math.max(0, Math.max(placements[i][0], placements[i][2])
										- (1 - placements[i][1]));
					}
				}

				int nodeSpacing = 0;

				if (spacingM != null)
				{
					nodeSpacing = spacingM.getInt(n);
				}

				double topMargin = 0;
				double bottomMargin = 0;
				double leftMargin = 0;
				double rightMargin = 0;

				if (marginM != null)
				{
					Segment margin = (Segment) marginM.get(n);

					if (margin != null)
					{
						// the current segment class is used to store the outsets
						topMargin = margin.getTop();
						bottomMargin = margin.getBottom();
						leftMargin = margin.getLeft();
						rightMargin = margin.getRight();
					}
				}

				// East takes the larger of spans 1 and 3 and is set against vertical room; west
				// takes the larger of spans 0 and 2 and is set against horizontal room.
				int east = (spans[1] > spans[3]) ? spans[1] : spans[3];
				int west = (spans[0] > spans[2]) ? spans[0] : spans[2];

				double hReq = (g.getWidth(n) - leftMargin - rightMargin) / 2.0;
				double vReq = (g.getHeight(n) - topMargin - bottomMargin) / 2.0;

				// Capping spacing at the smaller half extent keeps that extent from going below
				// zero once spacing is subtracted.
				if (nodeSpacing > Math.min(hReq, vReq))
				{
					nodeSpacing = (int) Math.floor(Math.min(hReq, vReq));
				}

				hReq -= nodeSpacing;
				vReq -= nodeSpacing;

				// Both start at Integer.MAX_VALUE, so a side with no span never lowers the scale.
				// Example: vReq 40 with east 4 gives a = 10, which drops a gridSize of 25 to 10.
				double a = Integer.MAX_VALUE;
				double b = Integer.MAX_VALUE;

				if (east > 0)
				{
					a = vReq / east;
				}

				if (a < scale)
				{
					scale = a;
				}

				if (west > 0)
				{
					b = hReq / west;
				}

				if (b < scale)
				{
					scale = b;
				}
			}
			else
			{
				visited.set(n, false);
			}
		}

		// A zero factor, or any edge with a width, falls back to 1.
		if ((scale == 0) || hasOverlap(g))
		{
			scale = 1;
		}


		// round scale down to an integer, or to the next rational number 1/n
		if (scale <= 1)
		{
			// Example: 0.3 becomes 1 / ceil(3.33) = 1/4 = 0.25, while 7.6 in the else branch
			// becomes 7.
			scale = 1 / Math.ceil(1 / scale);
		}
		else
		{
			scale = Math.floor(scale);
		}

		// new grid
		this.scale = (int) Math.ceil(gridSize / scale);

		// for offset calculation a new base size will be used, this is
		// closest approx. to 'gridSize'
		double base = (double) gridSize / (double) this.scale;

		// Second pass. The stored grid is gridSize divided by the factor, rounded up: gridSize 25
		// with factor 7 gives 4, and base = 25 / 4 = 6.25.
		for (NodeCursor nc = g.getNodeCursor(); nc.ok(); nc.next())
		{
			Node n = nc.node();

			if (context.isActive(n))
			{
				int nodeSpacing = 0;

				if (spacingM != null)
				{
					nodeSpacing = spacingM.getInt(n);
				}

				double topMargin = 0;
				double bottomMargin = 0;
				double leftMargin = 0;
				double rightMargin = 0;

				if (marginM != null)
				{
					Segment margin = (Segment) marginM.get(n);

					if (margin != null)
					{
						// the current segment class is used to store the outsets
						topMargin = margin.getTop();
						bottomMargin = margin.getBottom();
						leftMargin = margin.getLeft();
						rightMargin = margin.getRight();
					}
				}

				// Sizes become even counts of gridSize units that cover the whole node: width 60
				// with gridSize 25 gives ceil(1.2) * 2 = 4.
				int w = (int) Math.ceil(g.getWidth(n) / 2.0 / gridSize) * 2;
				int h = (int) Math.ceil(g.getHeight(n) / 2.0 / gridSize) * 2;

				double hSpace = (g.getWidth(n) - leftMargin - rightMargin) / 2.0;
				double vSpace = (g.getHeight(n) - topMargin - bottomMargin) / 2.0;

				// This is the same cap as in the first pass, so both passes use the same spacing
				// for a node.
				if (nodeSpacing > Math.min(hSpace, vSpace))
				{
					nodeSpacing = (int) Math.floor(Math.min(hSpace, vSpace));
				}

				// offsets are measured from the half node size, margins excluded
				int dx = (int) (w * this.scale / 2 - Math.floor((g.getWidth(n) / 2.0 - nodeSpacing) / base));
				int dy = (int) (h * this.scale / 2 - Math.floor((g.getHeight(n) / 2.0 - nodeSpacing) / base));

				// Example: w 4, grid 4, width 60, spacing 3 and base 6.25 give dx = 8 - floor(27 /
				// 6.25) = 8 - 4 = 4.
				offsets.set(n, new Dimension(dx, dy));
				nodeSizes.set(n, new Dimension(w, h));
			}
		}
	}


	public boolean isIncremental()
	{
		return false;
	}


	/**
	 * Offsets exist only for nodes that were active, that is, where isSelected is true.
	 */
	public int getX(
		final Node v)
	{
		// return dx
		return ((Dimension) offsets.get(v)).width;
	}


	public int getY(
		final Node v)
	{
		return ((Dimension) offsets.get(v)).height;
	}


	public boolean isSelected(
		final Node v)
	{
		return visited.getBool(v);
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


	/**
	 * Returns the integer grid computed from gridSize and the rounded factor, not the factor
	 * itself.
	 */
	public double getScale()
	{
		return scale;
	}


	public int getLayerCount()
	{
		return 1;
	}


	public boolean isValid()
	{
		return true;
	}


	/**
	 * Disposes the maps through the context's graph; the getters need a new layoutGraph call after
	 * this.
	 */
	public void release()
	{
		context.getGraph().disposeMap(visited);
		context.getGraph().disposeMap(nodeSizes);
		context.getGraph().disposeMap(offsets);
	}


	private Context context;
	private IntPropertyMap visited;
	private IntPropertyMap nodeSizes;
	private IntPropertyMap offsets;

	private int scale;
	private int gridSize;
	private final EdgeMetrics metrics;
}

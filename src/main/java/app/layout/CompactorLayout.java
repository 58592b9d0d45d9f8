/*
 * Configures and runs one compaction pass. doLayout builds a CompactionRunner and gives it the
 * grid size, an edge style and a router chosen by numeric codes, and a CompactingLayouter that
 * carries the grid size, the top and bottom margins and the spacing. It then runs the runner on
 * the graph. Two of the short fields act as selectors: leftMargin, though named as a margin,
 * picks the router, and style picks the edge style. The create methods are protected factory
 * hooks.
 */
package app.layout;

import app.graph.CompactorBase;
import app.graph.support.EdgeStyle;
import app.graph.support.LayoutEngine;
import app.graph.support.SimpleEdgeStyle;
import app.graph.compaction.CompactionRunner;
import app.graph.compaction.Router;

/**
 * Grid based layout that runs a {@link CompactionRunner} with the configured
 * edge style, router and layouter.
 */
public class CompactorLayout extends CompactorBase implements LayoutStrategy
{
	/**
	 * spacing handed to the layouter
	 */
	private int spacing = 3;
	/**
	 * size of the grid 
	 */
	private int gridSize = 25;
	

	public CompactorLayout()
	{
		init();
	}


	public int getGridSize()
	{
		return gridSize;
	}


	public void setGridSize(
		final int gridSize)
	{
		this.gridSize = gridSize;
	}


	public void setLeftMargin(
		final short left)
	{
		leftMargin = left;
	}


	public short getLeftMargin()
	{
		return leftMargin;
	}


	public short getTopMargin()
	{
		return topMargin;
	}


	public void setTopMargin(
		final short top)
	{
		topMargin = top;
	}


	public short getStyle()
	{
		return style;
	}


	public void setStyle(
		final short style)
	{
		this.style = style;
	}


	public void setBottomMargin(
		final short bottom)
	{
		bottomMargin = bottom;
	}


	public short getBottomMargin()
	{
		return bottomMargin;
	} 


	public void setSpacing(
		final int spacing)
	{
		this.spacing = spacing;
	}


	public int getSpacing()
	{
		return spacing;
	}


	public boolean isApplicable(
		final LayoutGraph graph)
	{
		return true;
	}


	/**
	 * A fresh runner and fresh parts are built on every call, so setter changes apply from the
	 * next layout. Only the top and bottom margins reach the layouter.
	 */
	public void doLayout(
		final LayoutGraph g)
	{
		CompactionRunner cr = new CompactionRunner();
		cr.setGridSize(gridSize);

		LayoutEngine es = createEdgeStyle();
		Router est = createRouter();

		CompactingLayouter la = createLayouter();
		la.setGridSize(getGridSize());
		la.setTopMargin(topMargin);
		la.setBottomMargin(bottomMargin);
		la.setSpacing(spacing);

		cr.setEdgeStyle(es);
		cr.setRouter(est);
		cr.setLayouter(la);


		cr.doLayout(g);
	}


	/**
	 * Codes 0 to 3 give an EdgeStyle that is always horizontal. Codes 0 and 1 also set vertical,
	 * and codes 0 and 2 are flipped with priority -1. Code 4 gives a SimpleEdgeStyle, and any
	 * other code gives null.
	 */
	protected LayoutEngine createEdgeStyle()
	{
		switch (getStyle())
		{
			case 0:
				EdgeStyle bfes = new EdgeStyle();

				bfes.setHorizontal(true);
				bfes.setVertical(true);
				bfes.setFlipped(true);
				bfes.setPriority(-1);

				return bfes;

			case 1:
				EdgeStyle bes = new EdgeStyle();

				bes.setHorizontal(true);
				bes.setVertical(true);
				bes.setFlipped(false);

				return bes;

			case 2:
				EdgeStyle sfes = new EdgeStyle();

				sfes.setHorizontal(true);
				sfes.setVertical(false);
				sfes.setFlipped(true);
				sfes.setPriority(-1);

				return sfes;

			case 3:
				EdgeStyle ses = new EdgeStyle();

				ses.setHorizontal(true);
				ses.setVertical(false);
				ses.setFlipped(false);

				return ses;

			case 4:
				return new SimpleEdgeStyle();

			default:
				return null;
		}
	}


	/**
	 * Code 0 wraps a LeftCompactor in a StrategyRouter and code 1 a RightCompactor; any other code
	 * yields null, which doLayout passes to the runner as it is.
	 */
	protected Router createRouter()
	{
		switch (getLeftMargin())
		{
			case 0:
				StrategyRouter lr = new StrategyRouter();
				lr.setStrategy(new LeftCompactor());

				return lr;

			case 1:
				StrategyRouter rr = new StrategyRouter();
				rr.setStrategy(new RightCompactor());

				return rr;

			default:
				return null;
		}
	}


	protected CompactingLayouter createLayouter()
	{
		return new CompactingLayouter();
	}


	/**
	 * selects the router, see {@link #createRouter()}
	 */
	protected short leftMargin = 0;
	
	/**
	 * the top margin of the node
	 */
	protected short topMargin = 0;
	/**
	 * selects the edge style, see {@link #getStyle()}
	 */
	protected short style = 0;
	/**
	 * the bottom margin of the node
	 */
	protected short bottomMargin = 0;
}

/*
 * A boolean property map that is true only for Edge objects missing from the given set; any
 * non-edge item, null included, gives false.
 */
package app.layout;

import app.lookup.Edge;
import app.util.PropertyMapBase;
import app.graph.support.EdgeSet;

/**
 * A <code>PropertyMap</code> implementation for Edges. 
 * 
 *  Used to identify those edges not contained in the given planar set.
 */
class PlanarEdgeFilter extends PropertyMapBase
{
	PlanarEdgeFilter(
		final EdgeSet planarEdges)
	{
		planar = planarEdges;
	}


	public boolean getBool(
		final Object item)
	{
		return (item instanceof Edge) && !planar.contains((Edge) item);
	}


	private final EdgeSet planar;
}

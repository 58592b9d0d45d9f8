/*
 * Repeatedly scans the nodes for a group node of degree six that has a flippable edge. For each
 * one found, it reorders the source's out-edges, rebuilds the route cache and mirrors the side
 * labels of that edge and of every edge reachable from its target. collectFlipEdges runs after the
 * cache is rebuilt and checks isFlipped against it. Passes repeat until one pass finds no
 * candidate.
 */
package app.layout;

import app.hierarchy.LayoutGraph;
import app.layout.ortho.model.Side;
import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.EdgeList;
import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;
import app.lookup.EdgeMap;
import app.lookup.PropertyHolder;
import app.lookup.PropertyMap;
import app.route.Route;
import app.route.RouteCache;
import app.util.Maps;

import java.util.HashSet;

/**
 * Flips edges at group borders of a layouted graph.
 */
public class FlipTransformationHelper {

	/**
	 * If the property holder has no map under this key, groupBorderMap is null and all border
	 * checks are skipped.
	 */
	public static final Object GROUP_BORDER_KEY = "FlipTransformationHelper#GROUP_BORDER_DPKEY";
	
	private FlipTransformationHelper() {
	}

	/**
	 * Flips group border edges until no further candidate is found.
	 * 
	 * @param graph
	 *            the graph whose edges are flipped
	 */
	public static void flipGroupBorders(LayoutGraph graph) {
	    PropertyHolder pg = graph.getPropertyHolder();
		PropertyMap groupBorderMap = pg.getProperty(GROUP_BORDER_KEY);
		EdgeMap pairData = Maps
				.createEdgeMap(new double[pg.edgeCount()]);

	    // A flip changes sides and routes, so a node passed earlier may become a candidate. The
	    // loop ends only after a pass in which findFlipEdge returns null for every node.
	    boolean hasChanged = true;
	    while (hasChanged) {
	        hasChanged = false;
    		NodeCursor nc = pg.nodes();
    		while (nc.ok()) {
    			Edge flipEdge = findFlipEdge(nc.node(), graph, 
    					groupBorderMap);
    			if (flipEdge != null) {
    				flipEdge(flipEdge, pairData, graph);
    				collectFlipEdges(flipEdge, graph);
    				hasChanged = true;
    			}
    			nc.next();
    		}
	    }
	}
	
	private static void flipEdge(Edge flipEdge, EdgeMap pairData, LayoutGraph graph) {
		// give the flip edge and the next two edges of its source their new order
		Node source = flipEdge.source();
		// The cursor starts at flipEdge and wraps around. The flip edge gets 1, the next out-edge
		// 0 and the one after that 2, and sortOutEdges then reorders the out-edges through
		// EdgeOrder on these values.
		EdgeCursor ec = source.outEdgesFrom(flipEdge);
		pairData.set(ec.edge(), 1);
		ec.cyclicNext();
		pairData.set(ec.edge(), 0);
		ec.cyclicNext();
		pairData.set(ec.edge(), 2);
		source.sortOutEdges(new EdgeOrder(pairData));
		
		// reset the cache and restore the route of the root route's first edge
		RouteCache cache = (RouteCache) graph.getCache();
		// An edge of the root route is fetched before the reset, so the root can be restored
		// afterwards from the route the cache then gives for that edge.
		Edge anyEdge = cache.getRootRoute().edges().edge();
		cache.reset();
		cache.setRootRoute(cache.getRoute(anyEdge));
	}

	private static void collectFlipEdges(final Edge pathStart,
			final LayoutGraph graph) {
		RouteCache cache = (RouteCache) graph.getCache();
		EdgeList preds = new EdgeList();
		if (cache.isFlipped(pathStart) == false) {
			preds.add(pathStart);
		}
		// This is a breadth-first walk over out-edges from pathStart's target. seenNodes queues
		// each node at most once, and pathStart's source is never expanded. Every out-edge of an
		// expanded node is still checked, even one that leads to a node already seen.
		HashSet seenNodes = new HashSet();
		seenNodes.add(pathStart.source());
		seenNodes.add(pathStart.target());
		NodeArray nodes = new NodeArray(pathStart.target());

		while(nodes.isEmpty() == false) {
			Node n = nodes.removeFirst();
			EdgeCursor ec = n.outEdges();
			while (ec.ok()) {
				Edge e = ec.edge();
				if (seenNodes.add(e.target())) {
					nodes.add(e.target());
				}
				if (cache.isFlipped(e) == false) {
					preds.add(e);
				}
				ec.next();
			}
		}
		
		// flip the label of every collected edge that is not flipped yet
		EdgeCursor pec = preds.edges();
		while (pec.ok()) {
			Edge pathEdge = pec.edge();
			graph.setLabel(pathEdge, transformName(graph.getLabel(pathEdge)));
			graph.updateEdge(pathEdge);
			pec.next();
		}
		graph.updateNode(pathStart.source());
	}

	/**
	 * Each character is replaced by the character of its opposite side, so the label keeps its
	 * length, and an empty label stays empty.
	 */
	private static String transformName(String name) {
		char[] chars = name.toCharArray();
		StringBuffer flipped = new StringBuffer(chars.length);
		for (int i = 0; i < chars.length; i++) {
			char sideChar = chars[i];
			sideChar = Side.forChar(sideChar).opposite()
					.toChar();
			flipped.append(sideChar);
		}
		return flipped.toString();
	}

	/**
	 * Finds a flip candidate edge at a group node of degree 6 whose first three
	 * edges lie on three different sides.
	 */
	private static Edge findFlipEdge(final Node n, LayoutGraph graph,
			PropertyMap groupBorderMap) {
		if (graph.isGroupNode(n) && n.degree() == 6) {
			// pick the edge whose side is not opposite to the first edge's side
			final Edge flipEdge;
			Edge e0 = n.firstOutEdge();
			Side s0 = graph.getSide(e0);
			Edge e1 = e0.nextOutEdge();
			Side s1 = graph.getSide(e1);
			Edge e2 = e1.nextOutEdge();
			Side s2 = graph.getSide(e2);
			// The node is ruled out if any two of its first three out-edges share a side.
			// Otherwise the edge not paired with an opposite is chosen: sides A, opposite of A, B
			// give e2; sides A, B, opposite of A give e1; any other case gives e0.
			if (s0.matches(s1) || s0.matches(s2) || s1.matches(s2)) {
				return null;
			}
			if (s0.matches(s1.opposite())) {
				flipEdge = e2;
			} else if (s0.matches(s2.opposite())) {
				flipEdge = e1;
			} else {
				flipEdge = e0;
			}

			RouteCache infoCache = (RouteCache) graph
					.getCache();
			
			Route flipRoute = infoCache.getRoute(flipEdge);
			
			Edge flipPredEdge = infoCache.getPredecessor(flipEdge);
			Route flipPredRoute = infoCache.getRoute(flipPredEdge);
			// The candidate is rejected, in this order, when its predecessor is marked as a
			// border, when it lies on the root route, when it shares its predecessor's route, or
			// when its route differs from its chain end's route.
			if (groupBorderMap != null && groupBorderMap.getBool(flipPredEdge)) {
				return null;
			}
			if (flipRoute == infoCache.getRootRoute()) {
				return null;
			}

			// must not share the route of its predecessor
			if (flipRoute == flipPredRoute) {
				return null;
			}

			if (flipRoute != infoCache.getRoute(
					infoCache.getChainEnd(flipEdge))) {
				return null;
			}
			
			if (flipPredRoute == infoCache.getRootRoute()) {
				return flipEdge;
			}
			boolean preHasBorderEdge = hasBorderEdge(flipPredRoute,
					groupBorderMap);
			boolean flipHasBorderEdge = hasBorderEdge(flipRoute,
					groupBorderMap);
			// The & evaluates both operands but gives the same result as && here. A border mark on
			// exactly one of the two routes decides the outcome; with marks on both routes or on
			// neither, the sizes below decide.
			if (preHasBorderEdge &! flipHasBorderEdge) {
				return flipEdge;
			} else if (!preHasBorderEdge && flipHasBorderEdge) {
				return null;
			}
			
			// For example, a flip route of 7 edges with 3 path steps gives 4. That wins against a
			// predecessor route of 5 edges but not against one of 4.
			int flipSize = sizeOf(flipRoute)
					- countPathSteps(flipEdge, infoCache);
			int preSize = sizeOf(flipPredRoute);

			if (flipSize < preSize) {
				return flipEdge;
			}
		}
		return null;
	}

	private static boolean hasBorderEdge(Route route,
			PropertyMap groupBorderMap) {
		if (groupBorderMap == null) {
			return false;
		}
		EdgeCursor ec = route.edges();
		while (ec.ok()) {
			if (groupBorderMap.getBool(ec.edge())) {
				return true;
			}
			ec.next();
		}
		return false;
	}

	private static int countPathSteps(Edge flipEdge,
			RouteCache infoCache) {
		// The count starts at 1 for flipEdge and adds 1 for each successor along its route, until
		// the walk reaches flipEdge's own chain end: the number of edges from flipEdge to its chain
		// end. If flipEdge is its own chain end, the result is 1.
		int size = 1;
		Edge current = flipEdge;
		Edge next = infoCache.getChainEnd(flipEdge);
		while (current != next) {
			current = infoCache.getSuccessor(current);
			size++;
		}
		return size;
	}

	private static int sizeOf(Route route) {
		return route.edges().size();
	}

}

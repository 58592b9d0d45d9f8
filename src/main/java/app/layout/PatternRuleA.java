/*
 * Collapses a fixed four-slot pattern at the head of a slot list into one combined slot, and links
 * two ports on a layer chosen by the sides of the second slot. matches reads the first four slots
 * and tests their types and kinds. On a match it edits the list in place; otherwise it leaves
 * the list untouched.
 */
package app.layout;

import app.lookup.ListCell;
import app.lookup.NodeList;

/**
 * Collapsing rule for a four-slot pattern.
 */
class PatternRuleA extends Combiner
{
	private final EdgeRouter router;


	PatternRuleA(
		final EdgeRouter r)
	{
		this.router = r;
	}


	/**
	 * Collapses a four-slot pattern: the first three slots are removed, a
	 * combined slot is appended and the end ports are connected according
	 * to the side of the second slot.
	 * 
	 * @param s
	 * @return <code>true</code> if the pattern matched
	 */
	public boolean matches(
		final NodeList s)
	{
		int size = s.size();

		if (size < 4)
		{
			return false;
		}


		ListCell e = s.first();
		Lane s00 = (Lane) e.getData();
		e = e.next();

		Lane s01 = (Lane) e.getData();
		e = e.next();

		Lane s10 = (Lane) e.getData();
		e = e.next();

		Lane s11 = (Lane) e.getData();

		// slot types 1-0-0-1 with kinds 2-1-1-2
		if ((s11.getType() == SegmentConstants.DIRECTION_BACKWARD) && (s10.getType() == SegmentConstants.DIRECTION_FORWARD)
			&& (s01.getType() == SegmentConstants.DIRECTION_FORWARD) && (s00.getType() == SegmentConstants.DIRECTION_BACKWARD)
			&& (s11.getKind() == SegmentConstants.BEND_DOUBLE)
			&& (s10.getKind() == SegmentConstants.BEND_SINGLE)
			&& (s01.getKind() == SegmentConstants.BEND_SINGLE)
			&& (s00.getKind() == SegmentConstants.BEND_DOUBLE))
		{
			// Only three slots are removed, so the fourth slot, s11, stays first in the list.
			s.removeFirst();
			s.removeFirst();
			s.removeFirst();

			// The combined slot runs from s11's head port to s00's head port, with type 0, s00's
			// sides and kind 2.
			Lane s0c = new Lane(s11.getHeadPort(), s00.getHeadPort(), SegmentConstants.DIRECTION_FORWARD, s00.getSides(),
					SegmentConstants.BEND_DOUBLE);

			s.add(s0c);

			Endpoint ha1 = s11.getTailPort();
			Endpoint hb2 = s00.getHeadPort();

			// Sides are tried in the order left, right, top, bottom, and the first one present
			// wins. Left and right use the router's left layer; top and bottom use its right
			// layer. Left and bottom pass s11's tail port first, while right and top pass s00's
			// head port first. With no side set, the list is still changed and true is returned.
			if (s01.getSides().hasSide(Side.LEFT))
			{
				Endpoint.connect(EdgeRouter.getLeftLayer(router), ha1, hb2, 1);

				return true;
			}

			if (s01.getSides().hasSide(Side.RIGHT))
			{
				Endpoint.connect(EdgeRouter.getLeftLayer(router), hb2, ha1, 1);

				return true;
			}

			if (s01.getSides().hasSide(Side.TOP))
			{
				Endpoint.connect(EdgeRouter.getRightLayer(router), hb2, ha1, 1);

				return true;
			}

			if (s01.getSides().hasSide(Side.BOTTOM))
			{
				Endpoint.connect(EdgeRouter.getRightLayer(router), ha1, hb2, 1);

				return true;
			}

			return true;
		}

		return false;
	}
}

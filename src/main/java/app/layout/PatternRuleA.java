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
		Lane first = (Lane) e.getData();
		e = e.next();

		Lane second = (Lane) e.getData();
		e = e.next();

		Lane third = (Lane) e.getData();
		e = e.next();

		Lane fourth = (Lane) e.getData();

		// slot types 1-0-0-1 with kinds 2-1-1-2
		if ((fourth.getType() == SegmentConstants.DIRECTION_BACKWARD) && (third.getType() == SegmentConstants.DIRECTION_FORWARD)
			&& (second.getType() == SegmentConstants.DIRECTION_FORWARD) && (first.getType() == SegmentConstants.DIRECTION_BACKWARD)
			&& (fourth.getKind() == SegmentConstants.BEND_DOUBLE)
			&& (third.getKind() == SegmentConstants.BEND_SINGLE)
			&& (second.getKind() == SegmentConstants.BEND_SINGLE)
			&& (first.getKind() == SegmentConstants.BEND_DOUBLE))
		{
			// Only three slots are removed, so the fourth slot stays first in the list.
			s.removeFirst();
			s.removeFirst();
			s.removeFirst();

			// The combined slot runs from fourth's head port to first's head port, with type 0,
			// first's sides and kind 2.
			Lane merged = new Lane(fourth.getHeadPort(), first.getHeadPort(), SegmentConstants.DIRECTION_FORWARD, first.getSides(),
					SegmentConstants.BEND_DOUBLE);

			s.add(merged);

			Endpoint fourthTail = fourth.getTailPort();
			Endpoint firstHead = first.getHeadPort();

			// Sides are tried in the order left, right, top, bottom, and the first one present
			// wins. Left and right use the router's left layer; top and bottom use its right
			// layer. Left and bottom pass fourth's tail port first, while right and top pass
			// first's head port first. With no side set, the list is still changed and true is
			// returned.
			if (second.getSides().hasSide(Side.LEFT))
			{
				Endpoint.connect(EdgeRouter.getLeftLayer(router), fourthTail, firstHead, 1);

				return true;
			}

			if (second.getSides().hasSide(Side.RIGHT))
			{
				Endpoint.connect(EdgeRouter.getLeftLayer(router), firstHead, fourthTail, 1);

				return true;
			}

			if (second.getSides().hasSide(Side.TOP))
			{
				Endpoint.connect(EdgeRouter.getRightLayer(router), firstHead, fourthTail, 1);

				return true;
			}

			if (second.getSides().hasSide(Side.BOTTOM))
			{
				Endpoint.connect(EdgeRouter.getRightLayer(router), fourthTail, firstHead, 1);

				return true;
			}

			return true;
		}

		return false;
	}
}

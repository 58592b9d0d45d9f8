/*
 * Collapses a fixed four-slot pattern at the head of a slot list into one combined slot, and links
 * two ports on a layer chosen by the sides of the second slot. matches reads the first four slots
 * and tests their types and directions. On a match it edits the list in place; otherwise it leaves
 * the list untouched.
 */
package app.layout;

import app.lookup.ListElement;
import app.lookup.NodeList;
import app.graph.compaction.Side;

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


		ListElement e = s.first();
		Slot s00 = (Slot) e.getData();
		e = e.next();

		Slot s01 = (Slot) e.getData();
		e = e.next();

		Slot s10 = (Slot) e.getData();
		e = e.next();

		Slot s11 = (Slot) e.getData();

		// slot types 1-0-0-1 with directions 2-1-1-2
		if ((s11.getType() == 1) && (s10.getType() == 0)
			&& (s01.getType() == 0) && (s00.getType() == 1)
			&& (s11.getDirection() == 2)
			&& (s10.getDirection() == 1)
			&& (s01.getDirection() == 1)
			&& (s00.getDirection() == 2))
		{
			// Only three slots are removed, so the fourth slot, s11, stays first in the list.
			s.removeFirst();
			s.removeFirst();
			s.removeFirst();

			// The combined slot runs from s11's head port to s00's head port, with type 0, s00's
			// sides and direction 2.
			Slot s0c = new Slot(s11.getHeadPort(), s00.getHeadPort(), 0, s00.getSides(),
					2);

			s.add(s0c);

			Port ha1 = s11.getTailPort();
			Port hb2 = s00.getHeadPort();

			// Sides are tried in the order left, right, top, bottom, and the first one present
			// wins. Left and right use the router's left layer; top and bottom use its right
			// layer. Left and bottom pass s11's tail port first, while right and top pass s00's
			// head port first. With no side set, the list is still changed and true is returned.
			if (s01.getSides().hasSide(Side.LEFT))
			{
				Port.connect(EdgeRouter.getLeftLayer(router), ha1, hb2, 1);

				return true;
			}

			if (s01.getSides().hasSide(Side.RIGHT))
			{
				Port.connect(EdgeRouter.getLeftLayer(router), hb2, ha1, 1);

				return true;
			}

			if (s01.getSides().hasSide(Side.TOP))
			{
				Port.connect(EdgeRouter.getRightLayer(router), hb2, ha1, 1);

				return true;
			}

			if (s01.getSides().hasSide(Side.BOTTOM))
			{
				Port.connect(EdgeRouter.getRightLayer(router), ha1, hb2, 1);

				return true;
			}

			return true;
		}

		return false;
	}
}

/*
 * Picks one of two rules for the same four-slot type and kind pattern at the head of a slot
 * list and returns that rule's result. The pattern is checked here, then handed to PatternRuleA
 * when the first slot is paired, or to FlipRuleThree when the fourth slot is linked. A matching
 * pattern that fits neither case throws.
 */
package app.layout;

import app.lookup.ListCell;
import app.lookup.NodeList;

/**
 * Rule dispatcher class. For a matching four-slot pattern a 
 * corresponding rule is invoked.
 */
class RuleDispatcher extends Combiner
{
	RuleDispatcher(
		final EdgeRouter r)
	{
		this.router = r;

		ruleA = new PatternRuleA(router);
		ruleB = new FlipRuleThree(router);
	}


	/**
	 * Matches four-slot pattern and checks for corresponding rule to apply.
	 * @param s
	 * @return the result of the applied rule, <code>false</code> if the
	 * pattern does not match
	 */
	public boolean matches(
		final NodeList s)
	{
		if (s.size() < 4)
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
			// Paired is tested first, so a pattern where both conditions hold goes to
			// PatternRuleA.
			if (s00.isPaired())
			{
				return ruleA.matches(s);
			}
			else if (s11.isLinked())
			{
				return ruleB.matches(s);
			}
			else
			{
				throw new RuntimeException("Cannot dispatch 1001 rule in KanCompactor !");
			}
		}

		return false;
	}


	private PatternRuleA ruleA;
	private FlipRuleThree ruleB;
	private final EdgeRouter router;
}

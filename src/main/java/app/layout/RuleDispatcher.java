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
			// Paired is tested first, so a pattern where both conditions hold goes to
			// PatternRuleA.
			if (first.isPaired())
			{
				return ruleA.matches(s);
			}
			else if (fourth.isLinked())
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

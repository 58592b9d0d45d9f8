/*
 * Picks one of two rules for the same four-slot type and direction pattern at the head of a slot
 * list and returns that rule's result. The pattern is checked here, then handed to PatternRuleA
 * when the first slot is paired, or to FlipRuleThree when the fourth slot is linked. A matching
 * pattern that fits neither case throws.
 */
package app.layout;

import app.lookup.ListElement;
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
		// This requires six slots, more than the four PatternRuleA checks, so shorter lists are
		// never dispatched even when their first four slots match.
		if (s.size() < 6)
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

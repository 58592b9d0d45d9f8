/*
 * A property map whose getInt ignores its argument and answers 1 for any item, null included.
 */
package app.layout;

import app.util.PropertyMapBase;

/**
 * This property map returns 1 for it's domain.
 */
class UnitIntMap extends PropertyMapBase
{
	UnitIntMap(
		final LayoutOwner helper)
	{
		this.helper = helper;
	}


	public int getInt(
		final Object item)
	{
		return 1;
	}


	private final LayoutOwner helper;
}

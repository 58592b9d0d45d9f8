/*
 * A boolean property map that is true only when the wrapped map holds a String of length one or
 * more for the item; other types, null and the empty string give false.
 */
package app.layout;

import app.lookup.PropertyMap;
import app.util.PropertyMapBase;

class NonEmptyLabelMap extends PropertyMapBase
{
	NonEmptyLabelMap(
		final PropertyMap labelDP)
	{
		inputMap = labelDP;
	}


	public boolean getBool(
		final Object obj)
	{
		Object o = inputMap.get(obj);

		if ((o instanceof String) && (((String) o).length() > 0))
		{
			return true;
		}

		return false;
	}


	private final PropertyMap inputMap;
}

/*
 * Contract exposing two Dimension2 values, read through getFirst and getSecond.
 */
package app.graphics.print;

import app.geom.Dimension2;

public interface PortPair
{
    Dimension2 getFirst();

    Dimension2 getSecond();
}

/*
 * Holds an immutable pair made of a side identifier byte and a position rank.
 */
package app.geometry;

class SidePosition
{
  final byte side;
  final int index;

  private SidePosition( byte sideId, int positionRank )
  {
    this.side = sideId;
    this.index = positionRank;
  }

  SidePosition( byte sideId, int positionRank, EmptyMarker tag )
  {
    this( sideId, positionRank );
  }
}

/*
 * Immutable pair of CompactEdge values, read through static accessors taking the pair.
 */
package app.layout;

class Pair{
  private final CompactEdge first;
  private final CompactEdge second;

  Pair(CompactEdge f, CompactEdge s){
    first = f;
    second = s;
  }

  static CompactEdge getFirst(Pair h){
    return h.first;
  }

  static CompactEdge getSecond(Pair h){
    return h.second;
  }
}

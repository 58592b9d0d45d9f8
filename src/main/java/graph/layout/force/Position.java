/*
 * Contract for a point in layout space: coordinate accessors plus helpers for distance and delta
 * to another position, and for applying a force vector relative to it.
 */
package graph.layout.force;

public interface Position {
  double getX();
  
  double getY();
  
  double getZ();
  
  double getLayerCoordinate();
  
  boolean isDummy();
  
  double distanceTo(Position other);
  
  double length3DTo(Position other);
  
  double deltaXTo(Position other);
  
  ForceVector applyForceTo(Position other, ForceVector vector);
}

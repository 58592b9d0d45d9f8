/*
 * Pushes nodes along the normal of a line segment within a set range, with a strength that falls
 * linearly from 1 at the line to 0 at the range. setSegment caches the direction, length and unit
 * vectors. applyForce uses them to find the node's signed distance from the line and to ignore
 * nodes outside the range, on the other side or beyond the segment's ends. The active flag from
 * SwitchableForce sets the direction of the push and how the distance is measured.
 */
package graph.layout.force;

public class LineBarrier extends SwitchableForce {
  /**
   * Distance from the line at which the push reaches zero.
   */
  protected double range;
  
  /**
   * (unitY, unitX) is the unit normal toward the side with positive signed distance, and (unitX,
   * -unitY) is the reversed segment direction used for the end checks.
   */
  protected double unitX;
  
  protected double unitY;
  
  protected double length;
  
  protected double dx;
  
  protected double dy;
  
  protected Position start;
  
  protected Position end;
  
  public void setSegment(Position start, Position end) {
    this.start = start;
    this.end = end;
    this.dx = end.getX() - start.getX();
    this.dy = end.getY() - start.getY();
    this.length = Math.sqrt(this.dx * this.dx + this.dy * this.dy);
    this.unitY = this.dy / this.length;
    this.unitX = -this.dx / this.length;
  }
  
  public double getRange() {
    return this.range;
  }
  
  public void setRange(double range) {
    this.range = range;
  }
  
  public LineBarrier(Position start, Position end, double range) {
    this(start, end, range, true);
  }
  
  protected LineBarrier(Position start, Position end, double range, boolean initialActive) {
    super(initialActive);
    setSegment(start, end);
    this.range = range;
  }
  
  public Position applyForce(ForceNode node, ForceContext fc, ForceVector result) {
    Position nodePos = node.getPosition();
    double relX = nodePos.getX() - this.start.getX();
    double relY = nodePos.getY() - this.start.getY();
    // Signed perpendicular distance: the cross product of the offset with the segment direction,
    // divided by the segment length.
    double length = (relX * this.dy - relY * this.dx) / this.length;
    // An inactive barrier measures from the node's rim instead of its centre.
    if (!this.active)
      length -= node.getRadius(); 
    // Nodes beyond range, on or behind the line, past the end or before the start leave result
    // untouched.
    if (length > this.range || length <= MIN_DISTANCE || (nodePos.getX() - this.end.getX()) * this.unitX - (nodePos.getY() - this.end.getY()) * this.unitY < 0.0D || (nodePos.getX() - this.start.getX()) * this.unitX - (nodePos.getY() - this.start.getY()) * this.unitY > 0.0D)
      return result; 
    // Linear falloff: with range 10, a distance of 4 gives 0.6 and a distance of 10 gives 0.
    double scale = 1.0D - length / this.range;
    double multY = scale * this.unitY;
    double multX = scale * this.unitX;
    // X and Y are overwritten, not added; an active barrier pushes back toward the line and an
    // inactive one pushes away from it.
    result.setX(this.active ? -multY : multY);
    result.setY(this.active ? -multX : multX);
    result.setZ(0.0D);
    return result;
  }
}

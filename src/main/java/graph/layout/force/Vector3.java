/*
 * A three-component vector with the plain meanings of ForceVector: the set forms overwrite, the add
 * forms add, scale multiplies, limitLength shortens to at most the given length, and normalize
 * leaves a zero vector at zero.
 */
package graph.layout.force;

public class Vector3 implements ForceVector {

  private double x;
  private double y;
  private double z;

  public Vector3() {
  }

  public Vector3(double x, double y, double z) {
    setXYZ(x, y, z);
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public double getZ() {
    return z;
  }

  /** Layers run along x. */
  public double getLayerCoordinate() {
    return x;
  }

  public boolean isDummy() {
    return false;
  }

  /** The distance in the plane. */
  public double distanceTo(Position other) {
    return Math.hypot(other.getX() - x, other.getY() - y);
  }

  public double length3DTo(Position other) {
    double dz = other.getZ() - z;
    return Math.sqrt(dz * dz + Math.pow(distanceTo(other), 2));
  }

  public double deltaXTo(Position other) {
    return other.getX() - x;
  }

  /** Writes this minus other into vector. */
  public ForceVector applyForceTo(Position other, ForceVector vector) {
    vector.setXYZ(x - other.getX(), y - other.getY(), z - other.getZ());
    return vector;
  }

  public void clear() {
    setXYZ(0, 0, 0);
  }

  public void set(Position v) {
    setXYZ(v.getX(), v.getY(), v.getZ());
  }

  public void setXYZ(double x, double y, double z) {
    this.x = x;
    this.y = y;
    this.z = z;
  }

  public void addScaled(Position v, double factor) {
    addXYZ(v.getX() * factor, v.getY() * factor, v.getZ() * factor);
  }

  public void normalize() {
    double length = Math.sqrt(x * x + y * y + z * z);
    if (length != 0) {
      scale(1 / length);
    }
  }

  public void setX(double v) {
    x = v;
  }

  public void setY(double v) {
    y = v;
  }

  public void setZ(double v) {
    z = v;
  }

  public void scale(double v) {
    setXYZ(x * v, y * v, z * v);
  }

  public void limitLength(double v) {
    double length = Math.sqrt(x * x + y * y + z * z);
    if (length > v) {
      scale(v / length);
    }
  }

  public void addXYZ(double x, double y, double z) {
    setXYZ(this.x + x, this.y + y, this.z + z);
  }
}

/*
 * The geometry of one laid-out node: its centre x and y (writable), its left and top, its size and
 * its depth.
 */
package graph.layout.record;

public interface GraphRecord {

  double getXL();

  double getYT();

  double getWidth();

  double getHeight();

  double getDepth();

  double getX();

  double getY();

  void setX(double x);

  void setY(double y);
}

/*
 * Exposes a GraphRecord as Coordinates by forwarding every call to it. Only x and y can be written
 * through the adapter; sizes, depth and the XL and YT values are read-only.
 */
package graph.layout.force;

import graph.layout.record.GraphRecord;

class NodeAdapter implements Coordinates {
  private final GraphRecord n;
  
  NodeAdapter(GraphRecord rec) {
    this.n = rec;
  }
  
  
  public double getXL() {
    return n.getXL();
  }

  public double getWidth() {
    return n.getWidth();
  }

  public double getYT() {
    return n.getYT();
  }

  public void setX(double x) {
    n.setX(x);
  }

  public double getHeight() {
    return n.getHeight();
  }

  public void setY(double y) {
    n.setY(y);
  }

  public double getDepth() {
    return n.getDepth();
  }

  public double getX() {
    return n.getX();
  }

  public double getY() {
    return n.getY();
  }

}

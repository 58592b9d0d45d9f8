/*
 * The force-directed view of one graph node. Its position is the centre of the node's box in the
 * LayoutGraph, read and written there directly, so the graph always holds the current layout; z
 * is kept here. The forces of one round are summed into it through applyForce.
 */
package graph.layout.force;

import app.layout.LayoutGraph;
import app.lookup.Node;
import graph.layout.group.Hierarchy;
import graph.layout.record.GraphRecord;

public class ForceNode implements GraphRecord {

  private final LayoutState state;
  private final Node node;
  /** The sum of this round's forces, and the move made from it. */
  final Vector3 sum = new Vector3();
  final Vector3 move = new Vector3();
  double z;
  double mass = 1.0;
  private double ratio;
  boolean inactive;
  boolean dummy;
  boolean layered;
  ForceNode other;

  ForceNode(LayoutState state, Node node) {
    this.state = state;
    this.node = node;
  }

  public Node getNode() {
    return node;
  }

  public Position getPosition() {
    return new Vector3(getX(), getY(), z);
  }

  private LayoutGraph graph() {
    return state.getGraph();
  }

  public double getX() {
    return graph().getX(node) + getWidth() / 2;
  }

  public double getY() {
    return graph().getY(node) + getHeight() / 2;
  }

  public void setX(double x) {
    graph().labelOf(node).setLocation(x - getWidth() / 2, graph().getY(node));
  }

  public void setY(double y) {
    graph().labelOf(node).setLocation(graph().getX(node), y - getHeight() / 2);
  }

  public double getXL() {
    return graph().getX(node);
  }

  public double getYT() {
    return graph().getY(node);
  }

  public double getDepth() {
    return z;
  }

  public double getWidth() {
    return graph().getWidth(node);
  }

  public double getHeight() {
    return graph().getHeight(node);
  }

  /** Half the larger side of the node's box. */
  public double getRadius() {
    return Math.max(getWidth(), getHeight()) / 2;
  }

  public double getMinCoordinate() {
    return getX() - getWidth() / 2;
  }

  public double getMaxCoordinate() {
    return getX() + getWidth() / 2;
  }

  /** Set from the layouter's NodeMeasure at each round, 1.0 without one. */
  public double getMass() {
    return mass;
  }

  /** How far the node moves per unit of force: its entry in the layouter's weight map, else 1.0. */
  public double getWeight() {
    Object w = state.weights.get(node);
    return w instanceof Number ? ((Number) w).doubleValue() : 1.0;
  }

  /** 1.0 fixes the node in place; ChargeForce scales by 1 - ratio. */
  public double getRatio() {
    return ratio;
  }

  public void setRatio(double ratio) {
    this.ratio = ratio;
  }

  public boolean isFixed() {
    return ratio == 1.0;
  }

  public double getLengthSquared() {
    return getX() * getX() + getY() * getY() + z * z;
  }

  /** Adds v to the force summed for this node in the current round. */
  public void applyForce(ForceVector v) {
    sum.addScaled(v, 1.0);
  }

  /** Whether the node is a group node of the graph. */
  public boolean isGroup() {
    return graph().isGroupNode(node);
  }

  /** The force node of the group holding this node (GroupKeys.PARENT_KEY), or null at top level. */
  public ForceNode getParent() {
    Node parent = new Hierarchy(graph()).getParent(node);
    return parent == null ? null : state.getForceNode(parent);
  }

  public boolean isInactive() {
    return inactive;
  }

  public boolean isDummy() {
    return dummy;
  }

  public boolean isLayered() {
    return layered;
  }

  /** The spring partner of this node, or null. */
  public ForceNode other() {
    return other;
  }
}

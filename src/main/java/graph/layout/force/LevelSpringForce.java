/*
 * Keeps a node between its neighbouring layers and rows with a spring force whose strength follows
 * a settable exponent. applyForce adds a horizontal term for dummy nodes and a vertical term for
 * layered nodes to the caller's vector. Each term sums springForce against the previous and next
 * layer or row coordinate read from the shared LevelForceModel, using the model's spacing, floored
 * at 30, as spring length. On the proper side a node is pushed away from the neighbour, and once
 * it crosses over it is pushed back hard.
 */
package graph.layout.force;

final class LevelSpringForce implements Force {
  /**
   * Power applied to the spring ratio, 3 unless set; the values 1 and 2 take closed-form branches.
   */
  private int exponent;
  
  private final LevelForceModel model;
  
  private static final double MIN_SPACING = 30.0D;
  
  LevelSpringForce(LevelForceModel model) {
    this.model = model;
    this.exponent = 3;
  }
  
  public int getExponent() {
    return this.exponent;
  }
  
  public void setExponent(int exponent) {
    this.exponent = exponent;
  }
  
  private double springForce(double coord, double attractorCoord, double length, boolean compress) {
    double distance = coord - attractorCoord;
    // wrongSide holds at or before the previous layer, or at or past the next one. It
    // also catches distance 0, so the divisions below never see a zero.
    boolean wrongSide = ((compress && distance >= 0.0D) || (!compress && distance <= 0.0D));
    double absDistance = Math.abs(distance);
    // the node lies on the wrong side of the neighbouring layer
    if (wrongSide) {
      // The push grows with depth: with length 30 and the node exactly on the layer, (0 + 30)^3 =
      // 27000 drives it back, positive away from the previous layer and negative away from the
      // next.
      double power = MathUtil.power(absDistance + length, this.exponent);
      return compress ? -power : power;
    }
    double result;
    // On the proper side the push is distance·(length/|distance|)^exponent/|distance|, pointing
    // away from the attractor, and cases 1 and 2 are closed forms of it; with exponent 3, length
    // 30 and distance 60 it gives 60·0.125/60 = 0.125.
    switch (this.exponent) {
      case 1:
        result = length / (absDistance * absDistance);
        if (Constants.mode == 0)
          return distance * result; 
        // falls through while the mode flag is set
      case 2:
        result = length * length / (absDistance * absDistance * absDistance);
        if (Constants.mode == 0)
          return distance * result; 
        result = MathUtil.power(length / absDistance, this.exponent) / absDistance;
        return distance * result;
      default:
        result = MathUtil.power(length / absDistance, this.exponent) / absDistance;
        return distance * result;
    }
  }
  
  private double horizontalForce(ForceNode node) {
    double force = 0.0D;
    // Index 0 has no previous layer and the last index has no next one, so edge layers feel a
    // single spring; the gap between layers i and i+1 is getSpacing(i).
    int layer = this.model.nodeOf(node).getLayer().getIndex();
    if (layer > 0)
      force += springForce(node.getX(), LevelForceModel.getLayers(this.model)[layer - 1].getCoordinate(), Math.max(MIN_SPACING, LevelForceModel.getSpacing(this.model, layer - 1)), false); 
    if (layer + 1 < LevelForceModel.getLayers(this.model).length)
      force += springForce(node.getX(), LevelForceModel.getLayers(this.model)[layer + 1].getCoordinate(), Math.max(MIN_SPACING, LevelForceModel.getSpacing(this.model, layer)), true); 
    return force;
  }
  
  private double verticalForce(ForceNode node) {
    double force = 0.0D;
    // Mirrors horizontalForce, using rows and the Y coordinate.
    int row = this.model.nodeOf(node).getRow().getIndex();
    if (row > 0)
      force += springForce(node.getY(), LevelForceModel.getRows(this.model)[row - 1].getCoordinate(), Math.max(MIN_SPACING, LevelForceModel.getRowSpacing(this.model, row - 1)), false); 
    if (row + 1 < LevelForceModel.getRows(this.model).length)
      force += springForce(node.getY(), LevelForceModel.getRows(this.model)[row + 1].getCoordinate(), Math.max(MIN_SPACING, LevelForceModel.getRowSpacing(this.model, row)), true); 
    return force;
  }
  
  public Position applyForce(ForceNode node, ForceContext fc, ForceVector result) {
    // Dummy nodes get the horizontal term and, when Constants.mode is 0, return before the
    // vertical term; layered nodes get the vertical term, and Z always gets 0 added.
    if (node.isDummy()) {
      result.addXYZ(horizontalForce(node), 0.0D, 0.0D);
      if (Constants.mode == 0)
        return result; 
    } 
    if (node.isLayered())
      result.addXYZ(0.0D, verticalForce(node), 0.0D); 
    return result;
  }
}

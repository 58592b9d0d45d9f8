/*
 * Pulls a node towards the nodes within maxDepth hops, walking outward from it and weighting each
 * pull by how the current surface gap compares with the summed edge lengths along the walk, damped
 * by decay per level.
 */
package graph.layout.force;

import app.lookup.Node;
import app.lookup.NodeArray;
import app.lookup.NodeCursor;

class TreeSpringForce implements Force {

  private double decay = 0.5;
  private int mode = 1;
  private int maxDepth = 1;

  public int getMaxDepth() {
    return maxDepth;
  }

  public void setMaxDepth(int maxDepth) {
    this.maxDepth = maxDepth;
  }

  public int getMode() {
    return mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  public double getDecay() {
    return decay;
  }

  public void setDecay(double decay) {
    this.decay = decay;
  }

  public TreeSpringForce() {
  }

  public Position applyForce(ForceNode node, ForceContext context, ForceVector result) {

    LayoutState renderModel = context.getGraph();

    // Arrays are indexed by node index and sized by the node count, so every index must be below
    // that count.
    boolean[] visited = new boolean[renderModel.nodeCount()];

    int[] levels = new int[renderModel.nodeCount()];
    double[] length = new double[renderModel.nodeCount()];

    Position rNodePos = node.getPosition();

    Node state = node.getNode();

    NodeArray todo = new NodeArray();
    result.clear();

    visited[state.index()] = true;
    levels[state.index()] = 0;

    Node d = state;
    ForceVector __temp = new Vector3();

    // breadth-first walk up to maxDepth, pulling towards each reached node
    while (d != null) {

      int level = levels[d.index()];

      // Level 0 is the node itself and gets no pull.
      if (level != 0) {
        ForceNode toIgnite = renderModel.getForceNode(d);

        Position d_render_position = toIgnite.getPosition();


        d_render_position.applyForceTo(rNodePos, __temp);

        double edgeLengthToRoot = rNodePos.distanceTo(d_render_position);
        double delta = Math.max(edgeLengthToRoot - (node.getRadius() + renderModel.getForceNode(d).getRadius()), 0.001);

        double rcMinExpectedLength = length[d.index()];
        double attrForce = 0;

        if (edgeLengthToRoot > 0.001) {
          __temp.scale(1 / edgeLengthToRoot);
        }

        switch (this.mode) {
        case 1:
          // Example in mode 1: a delta of 6 against an expected length of 3 gives 2; at level 2
          // with decay 0.5 it becomes 1.
          attrForce = delta / rcMinExpectedLength;
          break;
        case 2:
          attrForce = delta * delta / (rcMinExpectedLength * rcMinExpectedLength);
          break;
        default:
          attrForce = MathUtil.power(delta / rcMinExpectedLength, this.mode);
        }

        // decay^(level - 1) leaves direct neighbours undamped.
        attrForce *= MathUtil.power(decay, level - 1);

        __temp.scale(attrForce);

        result.addScaled(__temp, 1.0);

      }

      // With the default maxDepth of 1 only the start node is expanded, so only direct neighbours
      // are reached.
      if (level < this.maxDepth) {
        for (NodeCursor it = d.neighbors(); it.ok(); it.next()) {
          Node other = it.node();
          if (!visited[other.index()]) {
            visited[other.index()] = true;
            levels[other.index()] = level + 1;
            // Expected length is the parent's plus this edge's, each edge counted as at least
            // 0.001, so it is never zero for reached nodes.
            length[other.index()] = length[d.index()] + Math.max(renderModel.getEdge(d.getEdgeTo(other)).getLength(), 0.001);
            todo.append(other);
          }
        }
      }

      if (todo.isEmpty()) {
        break;
      } else {
        d = todo.popNode();
      }
    }

    return result;
  }

}

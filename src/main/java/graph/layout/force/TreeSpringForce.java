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

    LayoutState state = context.getGraph();

    // Arrays are indexed by node index and sized by the node count, so every index must be below
    // that count.
    boolean[] visited = new boolean[state.nodeCount()];

    int[] levels = new int[state.nodeCount()];
    double[] length = new double[state.nodeCount()];

    Position rNodePos = node.getPosition();

    Node start = node.getNode();

    NodeArray todo = new NodeArray();
    result.clear();

    visited[start.index()] = true;
    levels[start.index()] = 0;

    Node d = start;
    ForceVector pull = new Vector3();

    // breadth-first walk up to maxDepth, pulling towards each reached node
    while (d != null) {

      int level = levels[d.index()];

      // Level 0 is the node itself and gets no pull.
      if (level != 0) {
        ForceNode reached = state.getForceNode(d);

        Position reachedPos = reached.getPosition();


        reachedPos.applyForceTo(rNodePos, pull);

        double edgeLengthToRoot = rNodePos.distanceTo(reachedPos);
        double delta = Math.max(edgeLengthToRoot - (node.getRadius() + state.getForceNode(d).getRadius()), MIN_DISTANCE);

        double rcMinExpectedLength = length[d.index()];
        double attrForce = 0;

        if (edgeLengthToRoot > MIN_DISTANCE) {
          pull.scale(1 / edgeLengthToRoot);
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

        pull.scale(attrForce);

        result.addScaled(pull, 1.0);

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
            length[other.index()] = length[d.index()] + Math.max(state.getEdge(d.getEdgeTo(other)).getLength(), MIN_DISTANCE);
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

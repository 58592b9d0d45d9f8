/*
 * The force-directed layouter of this package. doLayout runs the scheduled tasks, brings the
 * layout state up to date with the graph, and then, each round, sums the force function and every
 * force on every node before it moves each unfixed node by its sum times its weight, clamped to
 * the largest move. The nodes' boxes in the graph are moved in place. Then the steps run in the
 * order added, the labels are centred, and each listener gets one event per node.
 */
package graph.layout.force;

import app.layout.LayoutGraph;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.NodeCursor;
import app.util.Maps;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ForceLayouter implements graph.layout.LayoutContext, LayoutConfigurer {

  private final List<Runnable> tasks = new ArrayList<>();
  private final List<LayoutStep> steps = new ArrayList<>();
  private final List<LayoutListener> listeners = new ArrayList<>();
  private final IntPropertyMap weights = Maps.createIntMap();
  /**
   * Repulsion R as strong as the default edge is long: a lone connected pair rests (R^2 * L)^(1/3)
   * apart, so at the edge length L only while L is R.
   */
  private ForceContext context = new ForceContext(50, new Random());
  private ForceFunction function;
  private List forces = Arrays.asList(new NodeRepulsionForce(), new TreeSpringForce());
  private NodeMeasure metric;
  private LayoutState state;
  private int rounds = 100;
  private double maxMove = 10;
  private double edgeLength = 50;

  public void setLayoutSettings(ForceContext context) {
    this.context = context;
  }

  public void setForce(ForceFunction function) {
    this.function = function;
  }

  public void setForces(List forces) {
    this.forces = forces;
  }

  public void setMetric(NodeMeasure metric) {
    this.metric = metric;
  }

  /** Drops the layout state and the scheduled tasks. */
  public void reset() {
    state = null;
    tasks.clear();
  }

  public void setRounds(int rounds) {
    this.rounds = rounds;
  }

  public void setMaxMove(double maxMove) {
    this.maxMove = maxMove;
  }

  /** The preferred length of every edge. */
  public void setEdgeLength(double edgeLength) {
    this.edgeLength = edgeLength;
  }

  public void addStep(LayoutStep s) {
    steps.add(s);
  }

  public void addLayoutListener(LayoutListener l) {
    listeners.add(l);
  }

  /** Runs r at the start of the next layout. */
  public void schedule(Runnable r) {
    tasks.add(r);
  }

  /** The force node of n in the current layout state, or null. */
  public ForceNode getForceNode(Node n) {
    return state == null ? null : state.getForceNode(n);
  }

  /** The weights per node, kept across layouts; see ForceNode.getWeight. */
  public IntPropertyMap getWeightMap() {
    return weights;
  }

  /** Lays out any graph; so it can be the core of NestedLayout and PaddedLayout. */
  public boolean canLayout(LayoutGraph g) {
    return true;
  }

  public void doLayout(LayoutGraph g) {
    for (Runnable task : tasks) {
      task.run();
    }
    tasks.clear();
    if (state == null || state.getGraph() != g) {
      state = new LayoutState(g, weights);
    }
    state.update(edgeLength);
    context.setGraph(state);
    ForceVector v = new Vector3();
    for (int round = 0; round < rounds; round++) {
      for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
        ForceNode f = state.getForceNode(nc.node());
        f.sum.clear();
        if (metric != null) {
          f.mass = metric.measure(f, context);
        }
        if (function != null) {
          v.clear();
          function.apply(f, context, v);
        }
        for (Object force : forces) {
          v.clear();
          ((Force) force).applyForce(f, context, v);
          f.applyForce(v);
        }
      }
      for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
        ForceNode f = state.getForceNode(nc.node());
        f.move.clear();
        if (!f.isFixed()) {
          f.move.set(f.sum);
          f.move.setZ(0);
          f.move.scale(f.getWeight());
          f.move.limitLength(maxMove);
          f.setX(f.getX() + f.move.getX());
          f.setY(f.getY() + f.move.getY());
        }
      }
    }
    for (LayoutStep s : steps) {
      s.apply(context, state);
    }
    new CenteringLayouter(this, g).centerNodes();
    for (LayoutListener l : listeners) {
      for (NodeCursor nc = g.nodes(); nc.ok(); nc.next()) {
        ForceNode f = state.getForceNode(nc.node());
        l.layoutChanged(new LayoutEvent(state, f, f.getX(), f.getY(), f.z,
            f.move.getX(), f.move.getY(), f.move.getZ()));
      }
    }
  }
}

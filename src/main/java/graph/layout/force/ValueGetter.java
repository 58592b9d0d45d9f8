package graph.layout.force;

import app.util.PropertyMapBase;

/**
 * Answers every key with GraphMetrics computed afresh from the owning LayerForces' graph on each
 * call.
 */
class ValueGetter extends PropertyMapBase {
  private final LayerForces owner;
  
  ValueGetter(LayerForces owner) {
    this.owner = owner;
  }
  
  public Object get(Object key) {
    return GraphMetrics.compute(LayerForces.getGraph(this.owner));
  }
}

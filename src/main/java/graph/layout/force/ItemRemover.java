/*
 * Layout step that removes the graph property stored under LayoutHelper.KEY and does nothing when
 * the graph has none.
 */
package graph.layout.force;

import app.lookup.IntPropertyMap;
import app.lookup.PropertyMap;
import app.layout.LayoutGraph;

/**
 * Layout step that removes the property registered under {@link LayoutHelper#KEY}
 * from the graph, if there is one.
 */
class ItemRemover implements LayoutStep {
  
  // ==== Fields =======
  private final LayoutHelper owner;
  
  ItemRemover(LayoutHelper helper) { owner = helper; }
  
  public void apply(ForceContext context, LayoutState state) {
    LayoutGraph g = state.getGraph();
    PropertyMap prop = g.getProperty(LayoutHelper.KEY);
    if (prop == null) return;
    // The cast throws ClassCastException if the stored property is not an IntPropertyMap.
    g.removeProperty((IntPropertyMap) prop);
  }
}

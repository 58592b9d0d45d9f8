/*
 * Holds the graph, view and force settings for one layout run and returns them through getters.
 * All references are final and stored as passed, so callers share the same objects rather than
 * copies. Nothing here checks them for null.
 */
package graph.layout.force;

import app.layout.LayoutGraph;
import graph.layout.view.GraphView;

//-----------------------------------------------------------------------------
/**
 * Class used to hold layout-specific context information: the
 * {@link LayoutGraph} instance, the view and the {@link ForceContext}
 * instance.
 */
class LayoutContext {
  
  // -- Fields --
  private final LayoutGraph graph;  
  private final ForceContext settings;  
  private final GraphView view;  

  // -- Constructors --
  
  /**
   * Creates a new {@code LayoutContext} instance which stores the specified
   * arguments.
   * 
   * @param graph the graph being laid out.
   * @param view the view for the layout.
   * @param settings the settings for the layout.
   */
  LayoutContext(LayoutGraph graph, GraphView view, ForceContext settings) {
    // The argument order is graph, view, settings, which differs from the field order.
    this.graph = graph;
    this.settings = settings;
    this.view = view;
  }

  // -- LayoutContext API --
  
  /**
   * Returns the graph being laid out.
   * 
   * @return the graph being laid out.
   */
  public LayoutGraph getGraph() {
    return graph;
  }

  /**
   * Returns the ForceContext instance for this context.
   * 
   * @return the ForceContext instance for this context.
   */
  public ForceContext getSettings() {
    return settings;
  }
  
  /**
   * Returns the GraphView instance for this context.
   * 
   * @return the GraphView instance for this context.
   */
  public GraphView getView() {
    return view;
  } 
 
}

/*
 * Base for layouter helpers that stores a non-null layouter and graph in protected fields for
 * subclasses.
 */
package graph.layout.force;

import app.layout.LayoutGraph;

//----------------------------------------------------------------------------
/**
 * Base class that holds the {@code layouter} and the {@code graph} to be laid out.
 */

public abstract class AbstractLayouter {

  
  protected ForceLayouter layouter;
  protected LayoutGraph graph;

  protected AbstractLayouter(ForceLayouter layouter, LayoutGraph graph) {
    // The graph is checked first, so when both arguments are null the graph message is thrown.
    if (null == graph) {
      throw new IllegalArgumentException("LayoutGraph must not be null");
    }
    try {
      if (null == layouter) {
        throw new IllegalArgumentException("Layouter must not be null");
      }
    } catch (IllegalArgumentException iae) {
      throw iae;        
    }
    this.layouter = layouter;
    this.graph = graph;
    
  }
  
}

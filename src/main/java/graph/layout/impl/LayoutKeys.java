/*
 * Registry keys shared by the layout stages.
 */
package graph.layout.impl;

public class LayoutKeys {

  /** A boolean node map: the nodes a stage includes; the others are left out. */
  public static final Object INCLUDED_NODES_KEY = "LayoutKeys.INCLUDED_NODES_KEY";
}

/*
 * Gives the label box of a graph element.
 */
package graph.layout;

import app.layout.NodeLabel;

public interface LabelProvider {

  NodeLabel labelOf(Object o);
}

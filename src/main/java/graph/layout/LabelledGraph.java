/*
 * A graph whose node labels are kept apart from its nodes: the labelled nodes and their labels.
 */
package graph.layout;

import graph.base.NodeList;

public interface LabelledGraph {

  NodeList getNodeList();

  LabelProvider getLabels();
}

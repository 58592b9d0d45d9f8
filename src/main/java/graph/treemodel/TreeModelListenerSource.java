/*
 * Turns the recorded changes of a tree graph into events for its listeners.
 */
package graph.treemodel;

interface TreeModelListenerSource {
  void processEvent(TreeModelChange change);
}

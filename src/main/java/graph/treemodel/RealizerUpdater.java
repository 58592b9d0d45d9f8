/*
 * Updates a holder of a tree graph.
 */
package graph.treemodel;

import app.lookup.PropertyHolder;

interface RealizerUpdater {
  void apply(PropertyHolder holder);
}

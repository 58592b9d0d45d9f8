/*
 * Owns a tree graph and knows the host its graphs are shown in.
 */
package graph.treemodel;

import app.graphics.GraphHost;

class TreeGraphOwner {

  private final GraphHost host;

  TreeGraphOwner(GraphHost host) {
    this.host = host;
  }

  GraphHost getHost() {
    return host;
  }
}

/*
 * Hands each PropertyHolder to the owner's host and also installs that host on holders that are
 * Graph2D instances.
 */
package graph.treemodel;

import app.graphics.Graph2D;
import app.lookup.PropertyHolder;

class StyleApplier implements RealizerUpdater {

  private final TreeGraphOwner owner;

  StyleApplier(TreeGraphOwner owner) {
    this.owner = owner;
  }

  public void apply(PropertyHolder holder) {
    holder.setOwner(owner.getHost());
    if (holder instanceof Graph2D) {
      ((Graph2D) holder).setHost(owner.getHost());
    }
  }

}

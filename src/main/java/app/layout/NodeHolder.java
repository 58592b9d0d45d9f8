/*
 * Adapts one node to Anchors, so all four anchor accessors return that same node.
 */
package app.layout;

import app.lookup.Node;

class NodeHolder
   implements Anchors {
   Node node;

   NodeHolder(Node node) {
      this.node = node;
   }

   public Node first() {
      return node;
   }

   public Node second() {
      return node;
   }

   public Node third() {
      return node;
   }

   public Node fourth() {
      return node;
   }
}

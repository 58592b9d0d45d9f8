/*
 * Mutable record of a node with its position, lane and bend count.
 */
package app.layout;

import app.lookup.Node;

class NodeInfo{
  Node node;
  int position;
  int lane;
  int bends;

  NodeInfo(Node nd, int pos){
    node = nd;
    position = pos;
  }
}

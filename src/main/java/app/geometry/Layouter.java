/*
 * The step of one node in a GraphLayouter run. layout places the node's subtree and stores it in
 * shapes; finishPending runs once every node is placed and undoes temporary changes to the graph.
 */
package app.geometry;

import app.lookup.GraphSide;

public interface Layouter {
    void layout(GraphSide sides, GraphSide shapes, GraphSide comparators);

    void finishPending();
}

/*
 * An iteration over nodes and edges.
 */
package app.graphics.print;

import java.util.Collection;

class PairedIteration implements Iteration {
    final Collection nodes;
    final Collection edges;

    PairedIteration(Collection nodes, Collection edges) {
        this.nodes = nodes;
        this.edges = edges;
    }
}

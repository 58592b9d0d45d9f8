/*
 * A linked cell of an adjacency list; next is null after the last cell.
 */
package graph.base;

public interface AdjacencyCursor {
    Object node();

    AdjacencyCursor next();
}

package graph.base;

/**
 * A linked cell of an adjacency list; next is null after the last cell.
 */
public interface AdjacencyCursor {
    Object node();

    AdjacencyCursor next();
}

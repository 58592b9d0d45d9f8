package app.graph.compaction;

/**
 * What a compaction context keeps per element: the status of a node, 0 until set.
 */
public class ElementState {
    int status;
}

/*
 * What a compaction context keeps per element: the status of a node, 0 until set.
 */
package app.graph.compaction;

public class ElementState {
    int status;
}

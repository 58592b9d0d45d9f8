/*
 * A view that shows a graph.
 */
package graph.layout.view;

public interface GraphView {
}

/*
 * Stands in the shape store for a helper node whose shape is not made yet; DelegatingLayouter
 * finds the helper of a DefaultNodeLayout by it.
 */
package app.geometry;

class Buffer {
}

/*
 * The owner that the small maps of this package are built with; they only hold it.
 */
package app.layout;

class LayoutOwner {
}

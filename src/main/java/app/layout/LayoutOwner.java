package app.layout;

/**
 * The owner that the small maps of this package are built with; they only hold it.
 */
class LayoutOwner {
}

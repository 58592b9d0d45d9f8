package app.util;

/**
 * Marks a comparator as an order that a list may be sorted by.
 */
public interface Sortable {
}

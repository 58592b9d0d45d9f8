/*
 * Marks a comparator as an order that a list may be sorted by.
 */
package app.util;

public interface Sortable {
}

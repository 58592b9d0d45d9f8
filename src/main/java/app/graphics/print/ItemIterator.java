/*
 * Tells whether an item is ready to be taken.
 */
package app.graphics.print;

interface ItemIterator {
    boolean hasNext();
}

/*
 * A collection of display items.
 */
package app.graphics.print;

class ItemCollection {
}

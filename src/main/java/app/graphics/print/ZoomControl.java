/*
 * The control that holds the zoom buttons.
 */
package app.graphics.print;

class ZoomControl {
}

/*
 * Receives the events of a layout run.
 */
package d.layout;

public interface LayoutListener {
    void onEvent(LayoutEvent event);
}

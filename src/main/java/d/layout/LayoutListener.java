package d.layout;

/**
 * Receives the events of a layout run.
 */
public interface LayoutListener {
    void onEvent(LayoutEvent event);
}

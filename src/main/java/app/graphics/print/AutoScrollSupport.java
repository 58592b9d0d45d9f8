/*
 * Scrolls a view while an item is dragged near its edge (see DragEventDispatcher). Whether mouse
 * events are built without a button argument is decided once for every instance.
 */
package app.graphics.print;

class AutoScrollSupport {
    private static boolean legacyMouseEvents;
    final GraphView view;

    AutoScrollSupport(GraphView view) {
        this.view = view;
    }

    static boolean usesLegacyMouseEvents() {
        return legacyMouseEvents;
    }

    static void setUseLegacyMouseEvents(boolean legacy) {
        legacyMouseEvents = legacy;
    }
}

/*
 * Node geometry that is active while a layout runs (see ToggleListener).
 */
package app.graphics.print;

class NodeGeometry {
    boolean active;

    static void setActive(NodeGeometry geometry, boolean active) {
        geometry.active = active;
    }
}

/*
 * The graph a view shows. update runs when a layout run ends; the graph keeps nothing that the run
 * leaves stale, and one that does overrides it.
 */
package app.graphics.print;

class ViewGraph {
    void update() {
    }
}

/*
 * Copies state onto a target, or clears it.
 */
package app.graphics.print;

interface StateCommand {
    void clear();

    void copyState();
}

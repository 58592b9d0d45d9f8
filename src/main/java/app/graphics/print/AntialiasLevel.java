/*
 * A nesting level of antialiasing; above zero it is on.
 */
package app.graphics.print;

final class AntialiasLevel {
    final int level;

    AntialiasLevel(int level) {
        this.level = level;
    }
}

/*
 * The rendering-hint key under which RenderHints keeps the antialiasing level of a graphics.
 */
package app.graphics.print;

import java.awt.RenderingHints;

final class AntialiasKey extends RenderingHints.Key {
    AntialiasKey() {
        super(0);
    }

    public boolean isCompatibleValue(Object value) {
        return value instanceof AntialiasLevel;
    }
}

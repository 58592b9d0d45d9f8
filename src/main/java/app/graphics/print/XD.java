/*
 * A component slot of a rendering context (see ContextRegistry).
 */
package app.graphics.print;

public interface XD {
}

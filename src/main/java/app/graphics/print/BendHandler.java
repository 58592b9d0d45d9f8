/*
 * The bend handler of a rendering context, one of the two components that ContextRegistry.register
 * requires.
 */
package app.graphics.print;

public interface BendHandler {
}

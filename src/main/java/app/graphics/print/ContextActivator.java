/*
 * The component of a rendering context that runs when the context is switched into a ClassCache,
 * before the cache is refreshed.
 */
package app.graphics.print;

public interface ContextActivator {
    void activate(ClassCache cache);
}

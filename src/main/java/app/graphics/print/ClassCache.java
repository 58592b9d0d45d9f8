/*
 * Holds the slot classes that ContextRegistry loads by name once and then reuses, and is the object
 * a rendering context is switched into: it keeps the current ContextNode.
 */
package app.graphics.print;

public class ClassCache {
    static Class bendHandlerClass;
    static Class pathCalculatorClass;
    static Class shapeRendererClass;
    static Class dKClass;
    static Class wnClass;
    static Class e0Class;
    static Class ueClass;
    static Class wjClass;
    static Class naClass;
    static Class xtClass;
    static Class shapePainterClass;
    static Class bdClass;
    static Class xdClass;
    static Class activatorClass;
    static Class noClass;
    static Class qvClass;
    private ContextNode context;

    /** A class that cannot be found fails with NoClassDefFoundError. */
    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static ContextNode getContext(ClassCache cache) {
        return cache.context;
    }

    static void setContext(ClassCache cache, ContextNode context) {
        cache.context = context;
    }

    /**
     * Runs after a context is switched in. The cache derives nothing from the context, so there is
     * nothing to re-read here; a cache that does overrides this.
     */
    public void refresh() {
    }
}

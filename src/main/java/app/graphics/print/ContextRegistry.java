/*
 * Keeps a table of named rendering contexts, each a ContextNode holding at most one component per
 * interface class. register fills a node from a map keyed by Class objects and requires a path
 * calculator and a bend handler. defaultFactories builds a map holding default instances of
 * exactly those two. lookup fetches one component of a registered context, and switchTo installs a
 * context into a ClassCache, runs its activator component and refreshes the cache. Every method
 * resolves the interface classes through static ClassCache fields that are loaded on first use and
 * then reused, so all methods compare against the same Class objects.
 */
package app.graphics.print;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ContextRegistry {
    /**
     * Built by the constructor with only a bend handler and a path calculator. It is never put in
     * contexts, so lookup, switchTo and getContextNames do not see it.
     */
    private final ContextNode defaultContext;
    /**
     * Raw map from context name to ContextNode, filled by register and emptied by unregister.
     */
    Map contexts;
    /**
     * Read-only live view of the map's keys, created once, so it reflects every later register and
     * unregister without being rebuilt.
     */
    Set contextNames;

    private ContextRegistry() {
        defaultContext = new ContextNode("DEFAULT");
        // The default context gets the same concrete default classes that defaultFactories hands
        // out, but as its own separate instances.
        defaultContext.bendHandler = new DefaultBendHandler();
        defaultContext.pathCalculator = new DefaultPathCalculator();
        contexts = new HashMap();
        // The view is taken after the map exists and stays bound to that same map instance for the
        // registry's lifetime.
        contextNames = Collections.unmodifiableSet(contexts.keySet());
    }

    /**
     * Returns a new map on every call, holding fresh default instances keyed by the same Class
     * objects that register reads. Passing it to register gives a context whose two required
     * components are set and whose other components are all null.
     */
    public Map defaultFactories() {
        Map map = new HashMap();
        try {
            // Each key is the cached Class if it is already loaded; otherwise the class is loaded
            // and stored in ClassCache first, so later lookups by any method reuse it.
            map.put(ClassCache.bendHandlerClass == null
                            ? (ClassCache.bendHandlerClass = ClassCache.loadClass("app.graphics.print.BendHandler"))
                            : ClassCache.bendHandlerClass,
                    new DefaultBendHandler());
            map.put(ClassCache.pathCalculatorClass == null
                            ? (ClassCache.pathCalculatorClass = ClassCache.loadClass("app.graphics.print.PathCalculator"))
                            : ClassCache.pathCalculatorClass,
                    new DefaultPathCalculator());
            return map;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Builds a new node for name and copies one component per interface class out of components. A
     * class with no entry leaves that field null, and a value of the wrong type fails its cast
     * with ClassCastException before anything is stored.
     */
    public void register(String name, Map components) {
        ContextNode context = new ContextNode(name);
        try {
            context.shapeRenderer =
                    (ShapeRenderer)
                            components.get(
                                    ClassCache.shapeRendererClass == null
                                            ? (ClassCache.shapeRendererClass = ClassCache.loadClass("app.graphics.print.ShapeRenderer"))
                                            : ClassCache.shapeRendererClass);
            context.dK =
                    (dK)
                            components.get(
                                    ClassCache.dKClass == null
                                            ? (ClassCache.dKClass = ClassCache.loadClass("app.graphics.print.dK"))
                                            : ClassCache.dKClass);
            context.wn =
                    (wn)
                            components.get(
                                    ClassCache.wnClass == null
                                            ? (ClassCache.wnClass = ClassCache.loadClass("app.graphics.print.wn"))
                                            : ClassCache.wnClass);
            context.e0 =
                    (E0)
                            components.get(
                                    ClassCache.e0Class == null
                                            ? (ClassCache.e0Class = ClassCache.loadClass("app.graphics.print.E0"))
                                            : ClassCache.e0Class);
            context.ue =
                    (ue)
                            components.get(
                                    ClassCache.ueClass == null
                                            ? (ClassCache.ueClass = ClassCache.loadClass("app.graphics.print.ue"))
                                            : ClassCache.ueClass);
            context.pathCalculator =
                    (PathCalculator)
                            components.get(
                                    ClassCache.pathCalculatorClass == null
                                            ? (ClassCache.pathCalculatorClass =
                                                    ClassCache.loadClass("app.graphics.print.PathCalculator"))
                                            : ClassCache.pathCalculatorClass);
            context.wj =
                    (wj)
                            components.get(
                                    ClassCache.wjClass == null
                                            ? (ClassCache.wjClass = ClassCache.loadClass("app.graphics.print.wj"))
                                            : ClassCache.wjClass);
            context.na =
                    (na)
                            components.get(
                                    ClassCache.naClass == null
                                            ? (ClassCache.naClass = ClassCache.loadClass("app.graphics.print.na"))
                                            : ClassCache.naClass);
            context.xt =
                    (Xt)
                            components.get(
                                    ClassCache.xtClass == null
                                            ? (ClassCache.xtClass = ClassCache.loadClass("app.graphics.print.Xt"))
                                            : ClassCache.xtClass);
            context.shapePainter =
                    (ShapePainter)
                            components.get(
                                    ClassCache.shapePainterClass == null
                                            ? (ClassCache.shapePainterClass =
                                                    ClassCache.loadClass("app.graphics.print.ShapePainter"))
                                            : ClassCache.shapePainterClass);
            context.bendHandler =
                    (BendHandler)
                            components.get(
                                    ClassCache.bendHandlerClass == null
                                            ? (ClassCache.bendHandlerClass =
                                                    ClassCache.loadClass("app.graphics.print.BendHandler"))
                                            : ClassCache.bendHandlerClass);
            context.bd =
                    (Bd)
                            components.get(
                                    ClassCache.bdClass == null
                                            ? (ClassCache.bdClass = ClassCache.loadClass("app.graphics.print.Bd"))
                                            : ClassCache.bdClass);
            context.xd =
                    (Xd)
                            components.get(
                                    ClassCache.xdClass == null
                                            ? (ClassCache.xdClass = ClassCache.loadClass("app.graphics.print.Xd"))
                                            : ClassCache.xdClass);
            context.activator =
                    (ContextActivator)
                            components.get(
                                    ClassCache.activatorClass == null
                                            ? (ClassCache.activatorClass = ClassCache.loadClass("app.graphics.print.ContextActivator"))
                                            : ClassCache.activatorClass);
            context.no =
                    (No)
                            components.get(
                                    ClassCache.noClass == null
                                            ? (ClassCache.noClass = ClassCache.loadClass("app.graphics.print.No"))
                                            : ClassCache.noClass);
            context.qv =
                    (qV)
                            components.get(
                                    ClassCache.qvClass == null
                                            ? (ClassCache.qvClass = ClassCache.loadClass("app.graphics.print.qV"))
                                            : ClassCache.qvClass);
            // Validation runs after all fields are read. The path calculator is checked first, so
            // a map missing both components reports only the path calculator, and a failed check
            // leaves the registry unchanged.
            if (context.pathCalculator == null) {
                try {
                    throw new IllegalArgumentException("Need PathCalculator instance!");
                } catch (IllegalArgumentException e) {
                    throw e;
                }
            } else if (context.bendHandler == null) {
                try {
                    throw new IllegalArgumentException("Need BendHandler instance!");
                } catch (IllegalArgumentException e) {
                    throw e;
                }
            } else {
                // A name that is already registered is overwritten by the new node, which replaces
                // its whole component set.
                contexts.put(name, context);
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    // Returns the component that the named context holds for the given interface class, or null.
    public Object lookup(String key, Class clazz) {
        ContextNode context = (ContextNode) contexts.get(key);

        try {
            // An unknown name gives null before any class is loaded or compared.
            if (context == null) {
                return null;
            } else if (clazz
                    == (ClassCache.shapeRendererClass == null
                            ? (ClassCache.shapeRendererClass = ClassCache.loadClass("app.graphics.print.ShapeRenderer"))
                            : ClassCache.shapeRendererClass)) {
                return context.shapeRenderer;
            } else if (clazz
                    == (ClassCache.dKClass == null
                            ? (ClassCache.dKClass = ClassCache.loadClass("app.graphics.print.dK"))
                            : ClassCache.dKClass)) {
                return context.dK;
            } else if (clazz
                    == (ClassCache.wnClass == null
                            ? (ClassCache.wnClass = ClassCache.loadClass("app.graphics.print.wn"))
                            : ClassCache.wnClass)) {
                return context.wn;
            } else if (clazz
                    == (ClassCache.e0Class == null
                            ? (ClassCache.e0Class = ClassCache.loadClass("app.graphics.print.E0"))
                            : ClassCache.e0Class)) {
                return context.e0;
            } else if (clazz
                    == (ClassCache.ueClass == null
                            ? (ClassCache.ueClass = ClassCache.loadClass("app.graphics.print.ue"))
                            : ClassCache.ueClass)) {
                return context.ue;
            } else if (clazz
                    == (ClassCache.pathCalculatorClass == null
                            ? (ClassCache.pathCalculatorClass = ClassCache.loadClass("app.graphics.print.PathCalculator"))
                            : ClassCache.pathCalculatorClass)) {
                return context.pathCalculator;
            } else if (clazz
                    == (ClassCache.wjClass == null
                            ? (ClassCache.wjClass = ClassCache.loadClass("app.graphics.print.wj"))
                            : ClassCache.wjClass)) {
                return context.wj;
            } else if (clazz
                    == (ClassCache.naClass == null
                            ? (ClassCache.naClass = ClassCache.loadClass("app.graphics.print.na"))
                            : ClassCache.naClass)) {
                return context.na;
            } else if (clazz
                    == (ClassCache.xtClass == null
                            ? (ClassCache.xtClass = ClassCache.loadClass("app.graphics.print.Xt"))
                            : ClassCache.xtClass)) {
                return context.xt;
            } else if (clazz
                    == (ClassCache.shapePainterClass == null
                            ? (ClassCache.shapePainterClass = ClassCache.loadClass("app.graphics.print.ShapePainter"))
                            : ClassCache.shapePainterClass)) {
                return context.shapePainter;
            } else if (clazz
                    == (ClassCache.bendHandlerClass == null
                            ? (ClassCache.bendHandlerClass = ClassCache.loadClass("app.graphics.print.BendHandler"))
                            : ClassCache.bendHandlerClass)) {
                return context.bendHandler;
            } else if (clazz
                    == (ClassCache.bdClass == null
                            ? (ClassCache.bdClass = ClassCache.loadClass("app.graphics.print.Bd"))
                            : ClassCache.bdClass)) {
                return context.bd;
            } else if (clazz
                    == (ClassCache.xdClass == null
                            ? (ClassCache.xdClass = ClassCache.loadClass("app.graphics.print.Xd"))
                            : ClassCache.xdClass)) {
                return context.xd;
            } else if (clazz
                    == (ClassCache.activatorClass == null
                            ? (ClassCache.activatorClass = ClassCache.loadClass("app.graphics.print.ContextActivator"))
                            : ClassCache.activatorClass)) {
                return context.activator;
            } else if (clazz
                    == (ClassCache.noClass == null
                            ? (ClassCache.noClass = ClassCache.loadClass("app.graphics.print.No"))
                            : ClassCache.noClass)) {
                return context.no;
            } else if (clazz
                    == (ClassCache.qvClass == null
                            ? (ClassCache.qvClass = ClassCache.loadClass("app.graphics.print.qV"))
                            : ClassCache.qvClass)) {
                return context.qv;
            } else {
                // Classes are compared by identity, so a subclass or any class outside this list
                // falls through to null. A listed class can also give null when the context holds
                // no component for it.
                return null;
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * The default context is held apart from the named ones, and only package code can reach it.
     */
    ContextNode getDefaultContext() {
        return defaultContext;
    }

    /**
     * Makes the named context current for useCache.
     */
    public void switchTo(ClassCache useCache, String key) {
        ContextNode context = (ContextNode) contexts.get(key);

        try {
            // An unknown name throws IllegalArgumentException with no message and leaves the
            // cache's current context as it was.
            if (context == null) {
                try {
                    throw new IllegalArgumentException();
                } catch (IllegalArgumentException e) {
                    throw e;
                }
            } else if (ClassCache.getContext(useCache) == context) {
                return;
            } else {
                try {
                    // The context is installed before its activator component runs with the
                    // cache, and refresh runs only after activation. A context with no activator
                    // component is installed and refreshed without activation.
                    ClassCache.setContext(useCache, context);
                    if (ClassCache.getContext(useCache).activator != null) {
                        ClassCache.getContext(useCache).activator.activate(useCache);
                    }

                    useCache.refresh();
                    if (!Item.fallThrough) {
                        return;
                    }
                } catch (IllegalArgumentException e) {
                    throw e;
                }

                try {
                    throw new IllegalArgumentException();
                } catch (IllegalArgumentException e) {
                    throw e;
                }
            }
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Returns the same unmodifiable view on every call. Iterating it while register or unregister
     * changes the map fails fast, as HashMap iterators do.
     */
    public Set getContextNames() {
        return contextNames;
    }

    /**
     * Removing an unknown name is a no-op. Only the map entry goes and no ClassCache is changed
     * here, so a cache already switched to this context keeps it.
     */
    public void unregister(String key) {
        contexts.remove(key);
    }

    /**
     * Delegates to the private constructor, so every instance starts with an empty table and its
     * own default context.
     */
    ContextRegistry(RegistryAccess access) {
        this();
    }
}

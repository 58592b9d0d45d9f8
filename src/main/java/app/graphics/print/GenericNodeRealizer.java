/*
 * A node realizer made up by a configuration. Holds the slot classes that RealizerFactory loads by
 * name once and then reuses.
 */
package app.graphics.print;

public class GenericNodeRealizer {
    static Class shapeConfigClass;
    static Class colorConfigClass;
    static Class labelConfigClass;
    static Class positionConfigClass;
    static Class fillConfigClass;
    static Class borderConfigClass;
    static Class textConfigClass;
    static Class imageConfigClass;
    static Class containerConfigClass;
    static Class arcConfigClass;
    static Class proxyConfigClass;
    static Class treeModelConfigClass;
    static Class sizeProviderClass;
    static Class realizerClass;
    static Class boundsClass;
    static Class shadowConfigClass;
    static Class layoutContextClass;
    Configuration configuration;

    /** A class that cannot be found fails with NoClassDefFoundError. */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Runs after a configuration is applied. The realizer derives nothing from it, so there is
     * nothing to re-read here; a realizer that does overrides this.
     */
    public void refresh() {
    }

    /** Runs after refresh; the realizer keeps no layout of its own to drop. */
    public void invalidateLayout() {
    }
}

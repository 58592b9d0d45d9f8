/*
 * Keeps named node-realizer configurations and applies them to GenericNodeRealizer instances.
 * Callers fill a map from createMap with values keyed by Class objects, and putConfiguration turns
 * it into a Configuration stored under a name. setConfiguration later looks that name up, attaches
 * the Configuration to a realizer and re-applies it, while getConfigurationValue reads a single
 * slot back. The key class objects are resolved once and cached in static fields of
 * GenericNodeRealizer; createConfiguration and getConfigurationValue both read and fill those
 * fields. applyConfiguration always runs the realizer entry's apply before refresh and
 * invalidateLayout.
 */
package app.graphics.print;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class RealizerFactory
{
    /**
     * Fallback configuration named "DEFAULT". It is never put into configurations, so
     * getConfiguration or setConfiguration with that name fails unless a configuration of that
     * name is registered separately.
     */
    private final Configuration defaultConfiguration = new Configuration("DEFAULT");
    /**
     * Name-to-Configuration table. It is a HashMap, so one null name is accepted, and putting an
     * existing name replaces its entry.
     */
    Map configurations;
    /**
     * Read-only live view of the keys of configurations, created once in the constructor. Names
     * added or removed later show up in it without rebuilding.
     */
    Set configurationNames;

    /**
     * Private; instances come only through the PrivateAccess constructor at the end of the class.
     */
    private RealizerFactory()
    {
        super();
        this.configurations = new HashMap();
    
        this.configurationNames = Collections.unmodifiableSet(this.configurations.keySet());
    }

    /**
     * Returns a new empty map on each call, for the caller to fill with properties keyed by Class
     * before passing it to putConfiguration.
     */
    public Map createMap()
    {
        return new HashMap();
    }

    /**
     * The map is read only while the Configuration is built, so changing it afterwards does not
     * change the stored entry. Realizers already holding an older Configuration of the same name
     * keep it until setConfiguration is called again.
     */
    public void putConfiguration(String configName, Map properties)
    {
        Configuration config = this.createConfiguration(configName, properties);
        this.configurations.put(configName, config);
    }

    /**
     * Returns the value in the named configuration for the slot whose class object is exactly
     * configClass. It returns null when the name is unknown, the class matches no slot, or the
     * slot was never set. Matching uses ==, so a subclass or a class from another loader does not
     * match. Each comparison first resolves and caches its class object if the cached field is
     * still null.
     */
    public Object getConfigurationValue(String configName, Class configClass)
    {
        Configuration config = (Configuration)this.configurations.get(configName);

        if (config == null)
        {
            return null;
        }
        else if (configClass == (GenericNodeRealizer.shapeConfigClass != null ? GenericNodeRealizer.shapeConfigClass : (GenericNodeRealizer.shapeConfigClass = GenericNodeRealizer.classForName("app.graphics.print.NJ"))))
        {
            return config.shapeConfig;
        }
        else if (configClass == (GenericNodeRealizer.colorConfigClass != null ? GenericNodeRealizer.colorConfigClass : (GenericNodeRealizer.colorConfigClass = GenericNodeRealizer.classForName("app.graphics.print.nZ"))))
        {
            return config.colorConfig;
        }
        else if (configClass == (GenericNodeRealizer.labelConfigClass != null ? GenericNodeRealizer.labelConfigClass : (GenericNodeRealizer.labelConfigClass = GenericNodeRealizer.classForName("app.graphics.print.Bh"))))
        {
            return config.labelConfig;
        }
        else if (configClass == (GenericNodeRealizer.positionConfigClass != null ? GenericNodeRealizer.positionConfigClass : (GenericNodeRealizer.positionConfigClass = GenericNodeRealizer.classForName("app.graphics.print.E"))))
        {
            return config.positionConfig;
        }
        else if (configClass == (GenericNodeRealizer.fillConfigClass != null ? GenericNodeRealizer.fillConfigClass : (GenericNodeRealizer.fillConfigClass = GenericNodeRealizer.classForName("app.graphics.print.uP"))))
        {
            return config.fillConfig;
        }
        else if (configClass == (GenericNodeRealizer.borderConfigClass != null ? GenericNodeRealizer.borderConfigClass : (GenericNodeRealizer.borderConfigClass = GenericNodeRealizer.classForName("app.graphics.print.iM"))))
        {
            return config.borderConfig;
        }
        else if (configClass == (GenericNodeRealizer.textConfigClass != null ? GenericNodeRealizer.textConfigClass : (GenericNodeRealizer.textConfigClass = GenericNodeRealizer.classForName("app.graphics.print.wq"))))
        {
            return config.textConfig;
        }
        else if (configClass == (GenericNodeRealizer.imageConfigClass != null ? GenericNodeRealizer.imageConfigClass : (GenericNodeRealizer.imageConfigClass = GenericNodeRealizer.classForName("app.graphics.print.dc"))))
        {
            return config.imageConfig;
        }
        else if (configClass == (GenericNodeRealizer.containerConfigClass != null ? GenericNodeRealizer.containerConfigClass : (GenericNodeRealizer.containerConfigClass = GenericNodeRealizer.classForName("app.graphics.print.qu"))))
        {
            return config.containerConfig;
        }
        else if (configClass == (GenericNodeRealizer.arcConfigClass != null ? GenericNodeRealizer.arcConfigClass : (GenericNodeRealizer.arcConfigClass = GenericNodeRealizer.classForName("app.graphics.print.N4"))))
        {
            return config.arcConfig;
        }
        else if (configClass == (GenericNodeRealizer.proxyConfigClass != null ? GenericNodeRealizer.proxyConfigClass : (GenericNodeRealizer.proxyConfigClass = GenericNodeRealizer.classForName("app.graphics.print.nT"))))
        {
            return config.proxyConfig;
        }
        else if (configClass == (GenericNodeRealizer.treeModelConfigClass != null ? GenericNodeRealizer.treeModelConfigClass : (GenericNodeRealizer.treeModelConfigClass = GenericNodeRealizer.classForName("d.E.d.l"))))
        {
            return config.treeModelConfig;
        }
        else if (configClass == (GenericNodeRealizer.sizeProviderClass != null ? GenericNodeRealizer.sizeProviderClass : (GenericNodeRealizer.sizeProviderClass = GenericNodeRealizer.classForName("app.graphics.print.SizeProvider"))))
        {
            return config.sizeProvider;
        }
        else if (configClass == (GenericNodeRealizer.realizerClass != null ? GenericNodeRealizer.realizerClass : (GenericNodeRealizer.realizerClass = GenericNodeRealizer.classForName("app.graphics.print.RealizerInitializer"))))
        {
            return config.realizer;
        }
        else if (configClass == (GenericNodeRealizer.boundsClass != null ? GenericNodeRealizer.boundsClass : (GenericNodeRealizer.boundsClass = GenericNodeRealizer.classForName("app.graphics.print.B"))))
        {
            return config.nodeBounds;
        }
        else if (configClass == (GenericNodeRealizer.shadowConfigClass != null ? GenericNodeRealizer.shadowConfigClass : (GenericNodeRealizer.shadowConfigClass = GenericNodeRealizer.classForName("app.graphics.print.nF"))))
        {
            return config.shadowConfig;
        }
        else if (configClass == (GenericNodeRealizer.layoutContextClass != null ? GenericNodeRealizer.layoutContextClass : (GenericNodeRealizer.layoutContextClass = GenericNodeRealizer.classForName("app.graphics.print.du"))))
        {
            return config.layoutContext;
        }
        else
        {
            // Reached for any class without a slot, including classes unrelated to node realizers.
            return null;
        }
    }

    /**
     * Package-level access to the fallback, which is not reachable through the name table.
     */
    Configuration getDefaultConfiguration()
    {
        return this.defaultConfiguration;
    }

    /**
     * Strict lookup used by setConfiguration. Unlike getConfigurationValue, it throws
     * IllegalArgumentException naming the missing configuration instead of returning null.
     */
    Configuration getConfiguration(String configName)
    {
        Configuration c = (Configuration)this.configurations.get(configName);

        if (c == null)
        {
            throw new IllegalArgumentException("Given configuration for GenericNodeRealizer does not exist: \"" + configName + "\"");
        }
    
        return c;
    }

    public void setConfiguration(GenericNodeRealizer r, String configName)
    {
        Configuration c = this.getConfiguration(configName);

        // Identity check: setting the configuration a realizer already holds skips
        // applyConfiguration, so no refresh or layout invalidation happens. A different
        // Configuration under the same name, after a re-put, still triggers it.
        if (r.configuration != c)
        {
            r.configuration = c;
            applyConfiguration(r);
        }
    }

    /**
     * Returns the same view instance on every call. Callers cannot modify it, and it changes as
     * configurations are added or removed.
     */
    public Set getConfigurationNames()
    {
        return this.configurationNames;
    }

    /**
     * Only drops the name; realizers already referencing this Configuration keep using it, and a
     * later setConfiguration with the name throws. Unknown names are ignored.
     */
    public void removeConfiguration(String configName)
    {
        this.configurations.remove(configName);
    }

    /**
     * Applies the configuration's realizer entry, then refreshes and invalidates the layout, in
     * that order; refresh and invalidation run whether or not the entry exists.
     */
    static void applyConfiguration(GenericNodeRealizer r)
    {
        RealizerInitializer rc = r.configuration.realizer;

        // The configuration may not define this entry.
        if (rc != null)
        {
            rc.apply(r);
        }

        r.refresh();
        r.invalidateLayout();
    }

    /**
     * Builds a configuration for one realizer without registering it by name. It is therefore
     * absent from getConfigurationNames and cannot be shared through setConfiguration.
     */
    static void initializeConfiguration(GenericNodeRealizer r, String configName, Map properties)
    {
        r.configuration = createConfiguration(configName, properties);
        applyConfiguration(r);
    }

    /**
     * Copies each slot from properties, keyed by the cached class objects. A missing key leaves
     * that slot null, and a value of the wrong type fails its cast with ClassCastException. Keys
     * other than these class objects are ignored.
     */
    private static Configuration createConfiguration(String configName, Map properties)
    {
        Configuration c = new Configuration(configName);

        c.shapeConfig = (NJ)properties.get(GenericNodeRealizer.shapeConfigClass != null ? GenericNodeRealizer.shapeConfigClass : (GenericNodeRealizer.shapeConfigClass = GenericNodeRealizer.classForName("app.graphics.print.NJ")));

        c.colorConfig = (nZ)properties.get(GenericNodeRealizer.colorConfigClass != null ? GenericNodeRealizer.colorConfigClass : (GenericNodeRealizer.colorConfigClass = GenericNodeRealizer.classForName("app.graphics.print.nZ")));

        c.labelConfig = (Bh)properties.get(GenericNodeRealizer.labelConfigClass != null ? GenericNodeRealizer.labelConfigClass : (GenericNodeRealizer.labelConfigClass = GenericNodeRealizer.classForName("app.graphics.print.Bh")));

        c.positionConfig = (E)properties.get(GenericNodeRealizer.positionConfigClass != null ? GenericNodeRealizer.positionConfigClass : (GenericNodeRealizer.positionConfigClass = GenericNodeRealizer.classForName("app.graphics.print.E")));

        c.fillConfig = (uP)properties.get(GenericNodeRealizer.fillConfigClass != null ? GenericNodeRealizer.fillConfigClass : (GenericNodeRealizer.fillConfigClass = GenericNodeRealizer.classForName("app.graphics.print.uP")));

        c.borderConfig = (iM)properties.get(GenericNodeRealizer.borderConfigClass != null ? GenericNodeRealizer.borderConfigClass : (GenericNodeRealizer.borderConfigClass = GenericNodeRealizer.classForName("app.graphics.print.iM")));

        c.textConfig = (wq)properties.get(GenericNodeRealizer.textConfigClass != null ? GenericNodeRealizer.textConfigClass : (GenericNodeRealizer.textConfigClass = GenericNodeRealizer.classForName("app.graphics.print.wq")));

        c.imageConfig = (dc)properties.get(GenericNodeRealizer.imageConfigClass != null ? GenericNodeRealizer.imageConfigClass : (GenericNodeRealizer.imageConfigClass = GenericNodeRealizer.classForName("app.graphics.print.dc")));

        c.containerConfig = (qu)properties.get(GenericNodeRealizer.containerConfigClass != null ? GenericNodeRealizer.containerConfigClass : (GenericNodeRealizer.containerConfigClass = GenericNodeRealizer.classForName("app.graphics.print.qu")));

        c.arcConfig = (N4)properties.get(GenericNodeRealizer.arcConfigClass != null ? GenericNodeRealizer.arcConfigClass : (GenericNodeRealizer.arcConfigClass = GenericNodeRealizer.classForName("app.graphics.print.N4")));

        c.proxyConfig = (nT)properties.get(GenericNodeRealizer.proxyConfigClass != null ? GenericNodeRealizer.proxyConfigClass : (GenericNodeRealizer.proxyConfigClass = GenericNodeRealizer.classForName("app.graphics.print.nT")));

        c.treeModelConfig = (d.E.d.l)properties.get(GenericNodeRealizer.treeModelConfigClass != null ? GenericNodeRealizer.treeModelConfigClass : (GenericNodeRealizer.treeModelConfigClass = GenericNodeRealizer.classForName("d.E.d.l")));

        c.sizeProvider = (SizeProvider)properties.get(GenericNodeRealizer.sizeProviderClass != null ? GenericNodeRealizer.sizeProviderClass : (GenericNodeRealizer.sizeProviderClass = GenericNodeRealizer.classForName("app.graphics.print.SizeProvider")));

        c.realizer = (RealizerInitializer)properties.get(GenericNodeRealizer.realizerClass != null ? GenericNodeRealizer.realizerClass : (GenericNodeRealizer.realizerClass = GenericNodeRealizer.classForName("app.graphics.print.RealizerInitializer")));

        c.nodeBounds = (B)properties.get(GenericNodeRealizer.boundsClass != null ? GenericNodeRealizer.boundsClass : (GenericNodeRealizer.boundsClass = GenericNodeRealizer.classForName("app.graphics.print.B")));

        c.shadowConfig = (nF)properties.get(GenericNodeRealizer.shadowConfigClass != null ? GenericNodeRealizer.shadowConfigClass : (GenericNodeRealizer.shadowConfigClass = GenericNodeRealizer.classForName("app.graphics.print.nF")));

        c.layoutContext = (du)properties.get(GenericNodeRealizer.layoutContextClass != null ? GenericNodeRealizer.layoutContextClass : (GenericNodeRealizer.layoutContextClass = GenericNodeRealizer.classForName("app.graphics.print.du")));

        return c;
    }

    /**
     * Delegates to the private constructor, which creates the empty table and its name view.
     */
    RealizerFactory(PrivateAccess access)
    {
        this();
    }
}

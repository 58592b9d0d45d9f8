/*
 * One named node-realizer configuration: at most one value per slot interface (see RealizerFactory).
 */
package app.graphics.print;

final class Configuration {
    final String name;
    NJ shapeConfig;
    nZ colorConfig;
    Bh labelConfig;
    E positionConfig;
    uP fillConfig;
    iM borderConfig;
    wq textConfig;
    dc imageConfig;
    qu containerConfig;
    N4 arcConfig;
    nT proxyConfig;
    d.E.d.l treeModelConfig;
    SizeProvider sizeProvider;
    RealizerInitializer realizer;
    B nodeBounds;
    nF shadowConfig;
    du layoutContext;

    Configuration(String name) {
        this.name = name;
    }
}

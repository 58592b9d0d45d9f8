/*
 * The initializer of a node-realizer configuration, applied to each realizer that takes it.
 */
package app.graphics.print;

public interface RealizerInitializer {
    void apply(GenericNodeRealizer realizer);
}

package app.layout;

/**
 * The bundling settings of a layouter: the descriptor for edges without one of their own, and the
 * strength (0 to 1) with which bundled edges are drawn together.
 */
public class EdgeBundling {
    private EdgeBundleDescriptor defaultDescriptor = new EdgeBundleDescriptor();
    private double strength;

    public void setDefaultBundleDescriptor(EdgeBundleDescriptor descriptor) {
        this.defaultDescriptor = descriptor;
    }

    public void setBundlingStrength(double strength) {
        this.strength = strength;
    }
}

package app.layout;

/**
 * Tells whether edges are bundled.
 */
public class EdgeBundleDescriptor {
    private boolean bundled;

    public void setBundled(boolean bundled) {
        this.bundled = bundled;
    }

    public boolean isBundled() {
        return bundled;
    }
}

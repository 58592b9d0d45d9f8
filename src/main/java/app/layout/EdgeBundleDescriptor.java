/*
 * Tells whether edges are bundled.
 */
package app.layout;

/**
 * Holds one flag, false until set; EdgeBundling bundles nothing unless its default descriptor's
 * flag is true.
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

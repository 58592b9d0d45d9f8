/*
 * Holds mutable backbone options with defaults of minimum segment length 100, splitting allowed
 * and enabled. The start and end nodes stay null until set, and the end can only be set from code
 * in the same package because setEnd is package-private.
 */
package d.n.s.routing;

import app.lookup.Node;

public class BackboneSettings {
    private Node start;
    private Node end;
    private double minLength = 100;
    private boolean splitAllowed = true;
    private boolean enabled = true;

    /**
     * Gets the backbone start node.
     */
    public Node getStart() {
        return start;
    }

    /**
     * Sets the backbone start node.
     */
    public void setStart(Node node) {
        this.start = node;
    }

    /**
     * Gets the backbone end node.
     */
    public Node getEnd() {
        return end;
    }

    /**
     * Sets the backbone end node.
     */
    void setEnd(Node node) {
        this.end = node;
    }

    /**
     * Gets the minimum length for a backbone segment.
     */
    public double getMinLength() {
        return minLength;
    }

    /**
     * Sets the minimum length for a backbone segment.
     * @param length New minimum length.
     */
    public void setMinLength(double length) {
        // The catch rethrows the same exception unchanged, so any length below 1 is rejected with
        // IllegalArgumentException and the previous value is kept; exactly 1 is accepted.
        try {
            if (length < 1)
                throw new IllegalArgumentException("Invalid minimum " +
                        "backbone segment length: " + length);
        } catch (IllegalArgumentException e) {
            throw e;
        }

        this.minLength = length;
    }

    /**
     * Checks if the backbone is allowed to be split.
     */
    public boolean isSplitAllowed() {
        return splitAllowed;
    }

    /**
     * Sets if the backbone is allowed to be split.
     * @param splitAllowed <code>true</code> if
     * the backbone is allowed to be split.
     */
    public void setSplitAllowed(boolean splitAllowed) {
        this.splitAllowed = splitAllowed;
    }

    /**
     * Checks if the backbone is enabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets if the backbone is enabled.
     * @param enabled <code>true</code> if the
     * backbone is enabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

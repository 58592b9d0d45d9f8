/*
 * The registry keys of the outline maps: node to Outline[] and edge to Outline[].
 */
package app.layout;

public class OutlineKeys {
    public static final Object OUTLINES = "OutlineKeys.OUTLINES";
    public static final Object PARTITION_OUTLINES = "OutlineKeys.PARTITION_OUTLINES";
}

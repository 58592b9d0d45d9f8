/*
 * Registry keys of size settings: MIN_SIZE maps a node to its smallest Dimension2.
 */
package app.layout.bounds;

public class SizeKeys {
    public static final Object MIN_SIZE = "SizeKeys.MIN_SIZE";
}

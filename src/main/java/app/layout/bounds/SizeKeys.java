package app.layout.bounds;

/**
 * Registry keys of size settings: MIN_SIZE maps a node to its smallest Dimension2.
 */
public class SizeKeys {
    public static final Object MIN_SIZE = "SizeKeys.MIN_SIZE";
}

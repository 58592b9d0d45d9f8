package app.lookup;

/**
 * A writable map of values per edge.
 */
public interface EdgeMap extends IntPropertyMap {
}

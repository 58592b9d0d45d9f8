package app.lookup;

/**
 * A writable map of values per node.
 */
public interface GraphSide extends IntPropertyMap {
}

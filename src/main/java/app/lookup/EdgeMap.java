/*
 * A writable map of values per edge.
 */
package app.lookup;

public interface EdgeMap extends IntPropertyMap {
}

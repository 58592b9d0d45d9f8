/*
 * A writable map of values per node.
 */
package app.lookup;

public interface GraphSide extends IntPropertyMap {
}

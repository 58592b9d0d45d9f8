/*
 * A writable map of values per key.
 */
package app.lookup;

public interface IntPropertyMap extends PropertyMap {
    void set(Object key, Object value);

    void setInt(Object key, int value);

    void setBool(Object key, boolean value);

    void setDouble(Object key, double value);

    default void put(Object key, Object value) {
        set(key, value);
    }
}

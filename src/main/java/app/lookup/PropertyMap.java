/*
 * Reads a value per key; getInt and getBool give 0 and false where no number or flag is stored.
 */
package app.lookup;

public interface PropertyMap {
    Object get(Object key);

    int getInt(Object key);

    boolean getBool(Object key);
}

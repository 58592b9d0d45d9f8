/*
 * A read-only map that answers null, 0 and false; subclasses override what they provide.
 */
package app.util;

import app.lookup.PropertyMap;

public abstract class PropertyMapBase implements PropertyMap {
    public Object get(Object key) {
        return null;
    }

    public int getInt(Object key) {
        return 0;
    }

    public boolean getBool(Object key) {
        return false;
    }
}

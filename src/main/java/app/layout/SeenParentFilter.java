/*
 * Gives a boolean per key. It is true only if nodeIdMap gives the key a non-null id and that id is
 * in seenParentIds. The set is held by reference, so later additions by its owner are seen here.
 */
package app.layout;

import app.lookup.PropertyMap;
import app.util.PropertyMapBase;

import java.util.HashSet;

class SeenParentFilter extends PropertyMapBase {
    private final PropertyMap nodeIdMap;
    private final HashSet seenParentIds;

    SeenParentFilter(PropertyMap nodeIdMap, HashSet seenParentIds) {
        this.nodeIdMap = nodeIdMap;
        this.seenParentIds = seenParentIds;
    }

    public boolean getBool(Object key) {
        Object id = nodeIdMap.get(key);
        if (id != null) {
            return this.seenParentIds.contains(id);
        }
        return false;
    }
}

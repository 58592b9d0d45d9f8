/*
 * Creates the writable maps: hashed ones, and ones backed by an array indexed by element index.
 */
package app.util;

import app.lookup.Edge;
import app.lookup.EdgeMap;
import app.lookup.GraphSide;
import app.lookup.IntPropertyMap;
import app.lookup.Node;
import app.lookup.PropertyMap;

import java.util.HashMap;

public class Maps {
    public static IntPropertyMap createIntMap() {
        return new HashedMap();
    }

    public static GraphSide createNodeMap() {
        return new HashedMap();
    }

    public static EdgeMap createEdgeMap() {
        return new HashedMap();
    }

    /** A map whose numbers are held in values at each edge's index. */
    public static EdgeMap createEdgeMap(final double[] values) {
        return new HashedMap() {
            public Object get(Object key) {
                return values[((Edge) key).index()];
            }

            public void set(Object key, Object value) {
                values[((Edge) key).index()] = ((Number) value).doubleValue();
            }
        };
    }

    /** A map whose numbers are held in values at each node's index. */
    public static IntPropertyMap intMap(final int[] values) {
        return new HashedMap() {
            public Object get(Object key) {
                return values[((Node) key).index()];
            }

            public void set(Object key, Object value) {
                values[((Node) key).index()] = ((Number) value).intValue();
            }
        };
    }

    /** A map that gives value for every key. */
    public static PropertyMap constant(final Object value) {
        return new HashedMap() {
            public Object get(Object key) {
                return value;
            }
        };
    }

    static class HashedMap implements EdgeMap, GraphSide {
        private final HashMap<Object, Object> values = new HashMap<>();

        public Object get(Object key) {
            return values.get(key);
        }

        public int getInt(Object key) {
            Object value = get(key);
            return value instanceof Number ? ((Number) value).intValue() : 0;
        }

        public boolean getBool(Object key) {
            return Boolean.TRUE.equals(get(key));
        }

        public void set(Object key, Object value) {
            values.put(key, value);
        }

        public void setInt(Object key, int value) {
            set(key, value);
        }

        public void setBool(Object key, boolean value) {
            set(key, value);
        }

        public void setDouble(Object key, double value) {
            set(key, value);
        }
    }
}

/*
 * Registry keys of node maps.
 */
package app.graph.keys;

public class Keys {
    /** Node to the id of its parent. */
    public static final Object PARENT_ID = "Keys.PARENT_ID";
    /** Node to its own id. */
    public static final Object NODE_ID = "Keys.NODE_ID";
}

/*
 * Registry keys of node maps.
 */
package app.graph.keys;

public class Keys {
    /** Node to the id of its parent. */
    public static final Object FLAG = "Keys.FLAG";
    /** Node to its own id. */
    public static final Object WEIGHT = "Keys.WEIGHT";
}

/*
 * A cursor over a snapshot of elements: ok tells whether current may be read, next moves on.
 * The other names are aliases that the callers use.
 */
package graph.lookup;

public interface NodeIterator {
    boolean ok();

    void next();

    Object current();

    int size();

    default boolean valid() {
        return ok();
    }

    default boolean isValid() {
        return ok();
    }

    default boolean hasNext() {
        return ok();
    }

    default void advance() {
        next();
    }
}

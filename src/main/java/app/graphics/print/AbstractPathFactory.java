/*
 * Base of the path factories: a path for a source, an empty path between two sources, a path for a
 * node item, and the null path.
 */
package app.graphics.print;

abstract class AbstractPathFactory {
    AbstractPathFactory(Object parent) {
    }

    abstract Path createPath(PathSource source);

    abstract Path createEmptyPath(PathSource first, PathSource second);

    abstract Path createNodePath(Item item);

    abstract Path createNullPath();
}

/*
 * Path factory that sizes a BasicPath from the source and a NodePath from the item. Requests for
 * empty or null paths always return null, so callers must expect null.
 */
package app.graphics.print;

class DefaultPathFactory extends AbstractPathFactory
{
    /**
     * Creates a new {@code DefaultPathFactory} instance.
     */
    DefaultPathFactory()
    {
        super(null);
    }

    Path createPath(PathSource source)
    {
        return new BasicPath(source,source.getSize());
    }

    Path createEmptyPath(PathSource first,PathSource second)
    {
        return null;
    }

    Path createNodePath(Item item)
    {
        return new NodePath(item,item.getSize());
    }

    Path createNullPath()
    {
        return null;
    }
}

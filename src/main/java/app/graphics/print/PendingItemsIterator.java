/*
 * Drives a PendingQueue by walking one node's edges. Each edge whose source key is marked in the
 * queue's visited set, or that is selected, goes to process. The walk pauses once pending is
 * non-empty, and the cursor keeps its position for the next call.
 */
package app.graphics.print;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;

/**
 * Walks the edges of a node and hands qualifying edges to the owning queue.
 */
final class PendingItemsIterator implements ItemIterator
{
    private final EdgeCursor cursor;
    private final PendingQueue owner;

    PendingItemsIterator(PendingQueue queue,Node node)
    {
        super();
        this.owner = queue;
        this.cursor = node.getEdgeCursor();
    }

    public boolean hasNext()
    {
        boolean flag = Item.flag;

        while (this.cursor.valid())
        {
            boolean empty = this.owner.pending.isEmpty();

            if (flag)
            {
                return !empty;
            }

            if (!empty)
            {
                break;
            }

            Edge edge = this.cursor.edge();

            if (this.owner.visited.get(edge.getSource().getKey()) || edge.isSelected())
            {
                this.owner.process(edge);
            }

            this.cursor.next();
        }
        // True when work is pending; the walk stops as soon as there is some.
        return !this.owner.pending.isEmpty();
    }
}

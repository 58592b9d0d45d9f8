/*
 * Clears the owning NodeSelection when a graph event of type 3 concerns the node that
 * NodeSelection.currentNode reports for it. Other events and other nodes leave the selection
 * untouched.
 */
package app.graphics.print;

import graph.base.GraphEvent;
import graph.base.GraphListener;

class NodeRemovalListener implements GraphListener
{
    private final NodeSelection owner;

    NodeRemovalListener(NodeSelection selection)
    {
        super();
        this.owner = selection;
    }

    public void onGraphEvent(GraphEvent event)
    {
        if (event.getType() == 3 && event.getNode().equals(NodeSelection.currentNode(this.owner)))
        {
            this.owner.clearSelection();
        }
    }
}

/*
 * Calls graph.update() on the ViewGraph given at construction for each layout event of type 4.
 * Every other event type is ignored.
 */
package app.graphics.print;

import d.layout.LayoutEvent;
import d.layout.LayoutListener;

/**
 * Updates the graph when an event of type 4 arrives.
 */
class ViewUpdateListener implements LayoutListener
{
    private final ViewGraph graph;
    private final GraphView owner;

    ViewUpdateListener(GraphView graphView,ViewGraph graph)
    {
        super();
        this.owner = graphView;
        this.graph = graph;
    }

    public void onEvent(LayoutEvent event)
    {
        if (event.getType() == 4)
        {
            this.graph.update();
        }
    }
}

/*
 * Static entry points that pick an Iteration implementation by argument shape: one collection, two
 * collections with a component index, or nodes and edges. iterate runs a tree traversal directly.
 */
package app.graphics.print;

import java.util.Collection;

import graph.treemodel.TreeGraph;

class IterationFactory
{
    private IterationFactory()
    {
        super();
    }

    static void iterate(TreeGraph graph,Collection items,byte iterMode,int interval,boolean order,Iteration callback)
    {
        // A new TreeIteration is built per call and run at once; nothing is kept between calls.
        new TreeIteration(graph,iterMode,interval,order).run(items,callback);
    }

    static Iteration createIteration(Collection c)
    {
        return new CollectionIteration(c);
    }

    static Iteration createIteration(Collection c0,Collection c1,int component)
    {
        return new RangedIteration(c0,c1,component);
    }

    static Iteration createIteration(Collection nodes,Collection edges)
    {
        return new PairedIteration(nodes,edges);
    }
}

/*
 * Applies spatially indexed forces to one particle. On each call a quad tree is built from the
 * context's LayoutState and the cell holding the particle's x and y is located. The particle, cell
 * and position are then handed to helpers for the other nodes, the cell's parts and its neighbours.
 */
package graph.layout.force;

import graph.layout.force.engine.cells.Cell;
import graph.layout.force.engine.cells.CellGrid;

class QuadTreeForce
        extends ForceApplier {

    private final ForceModel model;


    /**
     *  Constructor.
     */
    private QuadTreeForce(ForceModel model) {
        super(model, null);
        this.model = model;
    }



    protected void applyForce
            (ForceNode node, ForceContext context, ForceVector force) {

        Position pos = node.getPosition();
        LayoutState state = context.getGraph();
        CellGrid tree = QuadTrees.build(state);
        Cell cell = tree.cellAt(pos.getX(), pos.getY());

        applyToOthers(node, force, cell, pos);

        applyToCells(node, force, tree, cell, pos);

        applyToNeighbourCells(node, force, tree, cell, pos);
    }

    /**
     * The access argument is not used.
     */
    QuadTreeForce(ForceModel model, Placeholder access) {
        this(model);
    }

}

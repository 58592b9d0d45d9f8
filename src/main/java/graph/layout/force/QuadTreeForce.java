/*
 * Applies spatially indexed forces to one particle. On each call a quad tree is built from the
 * context's NodeLookup and the cell holding the particle's x and y is located. The particle, cell
 * and position are then handed to helpers for the other nodes, the edges, and the edges in order.
 */
package graph.layout.force;

import graph.layout.energy.force.spatial.QuadCell;
import graph.layout.energy.force.spatial.QuadTree;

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



    protected void applyForces
            (Particle node, ForceContext context, ForceVector force) {

        Position pos = node.position();
        NodeLookup lookup = context.nodeLookup();
        QuadTree tree = QuadTrees.build(lookup);
        QuadCell cell = tree.cellAt(pos.getX(), pos.getY());

        applyToOthers(node, force, cell, pos);

        applyToEdges(node, force, tree, cell, pos);

        applyToEdgesOrdered(node, force, tree, cell, pos);
    }

    /**
     * The access argument is not used.
     */
    QuadTreeForce(ForceModel model, ForceModelAccess access) {
        this(model);
    }

}

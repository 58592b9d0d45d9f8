/*
 * Computes forces between a particle and its graph neighbours, read from the owner's
 * NeighbourIndex. When no index is set, or the particle's node is not in it, the vector comes back
 * unchanged. Each neighbour's position is looked up through the context's LayoutState, and the 3D
 * offset to that neighbour is scaled by a factor derived from the particle's radius.
 */
package graph.layout.force;

import app.lookup.Node;
import graph.base.AdjacencyCursor;
import graph.layout.neighborhood.NeighbourIndex;

/**
 *  A class that applies forces towards the neighbours of a node.
 */

final class GraphRepulsion
        implements Force {
    private final NeighbourForces owner;

    GraphRepulsion(NeighbourForces owner) {
        this.owner = owner;
    }

    public Position applyForce(ForceNode p, ForceContext context, ForceVector fv) {
        final int f = Constants.mode;
        NeighbourIndex index = owner.index;
        Node self = p.getNode();
        if (index == null || !index.contains(self))
            return fv;
        Position pos = p.getPosition();
        LayoutState state = context.getGraph();
        double radius = p.getRadius();
        for (AdjacencyCursor incident = index.neighbours(self).iterator();
             incident != null; incident = incident.next()) {
            Position posNeighbor =
                    state.getForceNode((Node) incident.node()).getPosition();
            double deltaX = posNeighbor.getX() - pos.getX();
            double deltaY = posNeighbor.getY() - pos.getY();
            double deltaZ = posNeighbor.getZ() - pos.getZ();
            double deltaR =
                    Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ);

            // Neighbours closer than 0.001 are skipped, so the offset has a direction and the
            // kernel's division by deltaR stays finite.
            if (!(deltaR < MIN_DISTANCE)) {
                int power = 1;
                // A zero radius is replaced by 0.001 so 1/radius and deltaR/radius² stay finite;
                // the replaced value then holds for every later neighbour in the loop.
                if (radius == 0d) radius = MIN_DISTANCE;
                double factor;
                // the cases fall through while the toggle is set
                switch (power) {
                    case 1:
                        // Power is fixed at 1, so the factor is 1/radius; for example, radius 2
                        // gives 0.5, so the force is half the offset.
                        factor = 1d / radius;
                        if (f == 0) break;
                    case 2:
                        factor = deltaR / (radius * radius);
                        if (f == 0) break;
                    default:
                        factor = MathUtil.power(deltaR / radius, power) / deltaR;
                        break;
                }
                fv.addXYZ(factor * deltaX, factor * deltaY, factor * deltaZ);
            }
            if (f != 0)break;
        }
        return fv;
    }
}

/*
 * Owner of the forces that act between graph neighbours (EdgeAttractionForce, GraphRepulsion):
 * they read its index, and do nothing while it is null.
 */
package graph.layout.force;

import graph.layout.neighborhood.NeighbourIndex;

class NeighbourForces {

  NeighbourIndex index;
}

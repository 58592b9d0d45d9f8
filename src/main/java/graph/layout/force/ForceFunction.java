/*
 * Contract for a force that writes its effect on one node into a given vector.
 */
package graph.layout.force;

interface ForceFunction {

    void apply(ForceNode node, ForceContext ctx, ForceVector result);
}

/*
 * Computes neighbour attraction for a particle along the chains of a LevelForceModel. The particle's
 * chain gives an index into the horizontal or vertical chain array, and a kernel pulls the
 * particle toward the coordinates of the chains just before and after it, scaled by the spacing
 * between them. An X force is added when isDummy is true and a Y force when isLayered is true.
 */
package graph.layout.force;

/**
 *  A class that applies attracting neighbour forces
 *  along a chain.
 */

final class ChainForce
        implements Force {
    /**
     * Lower bound for the kernel scale: smaller spacings are raised to it, so a spacing of 120 is
     * treated as 300.
     */
    private static final double CUTOFF = 300f;
    private final LevelForceModel layout;
    private int order;

    ChainForce(LevelForceModel layout) {
        this.layout = layout;
        // The default order 2 selects the quadratic case in kernelValue.
        order = 2;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns a signed pull from x1 toward x2, computed as dx times a factor m; the sign of dx
     * sets the direction and m sets the strength.
     */
    private double kernelValue(double x1, double x2, double c) {
        final int f = Constants.mode;
        double dx = x2 - x1;
        double dist = Math.abs(dx);
        // Near-coincident points give no force, which also keeps the division by dist in the
        // higher-order case finite.
        if (dist < MIN_DISTANCE) return 0f;
        c = Math.max(CUTOFF, c);
        double m = 0f;
        switch (order) {
            case 1://LINEAR
                m = 1f / c;
                if (f == 0) return m * dx;
            case 2://QUADRATIC
                // Example: with c = 300 and dx = 150, m = 150 / 90000 and the pull is 0.25.
                m = dist / (c * c);
                if (f == 0) return m * dx;
            default:
                // Other orders apply MathUtil.power to the distance in units of c; dividing by
                // dist turns that value into a factor on dx, so the result keeps its sign.
                m = MathUtil.power(dist / c, order) / dist;
                return m * dx;
        }
    }

    private double sumNeighborForceX(ForceNode node) {
        double sum = 0f;
        // The index is the node's place in the horizontal chain array, so the first and last
        // chains are pulled from one side only; the spacing between chains i and i+1 is read at i.
        int index = layout.nodeOf(node).getLayer().getIndex();
        if (index > 0)
            sum += kernelValue(node.getX(), LevelForceModel.getLayers(layout)[index - 1].getCoordinate(), LevelForceModel.getSpacing(layout, index - 1));
        if (index + 1 < LevelForceModel.getLayers(layout).length)
            sum += kernelValue(node.getX(), LevelForceModel.getLayers(layout)[index + 1].getCoordinate(), LevelForceModel.getSpacing(layout, index));
        return sum;
    }

    private double sumNeighborForceY(ForceNode node) {
        double sum = 0f;
        // Mirrors sumNeighborForceX, using the back link's index into the vertical chains.
        int index = layout.nodeOf(node).getRow().getIndex();
        if (index > 0)
            sum += kernelValue(node.getY(), LevelForceModel.getRows(layout)[index - 1].getCoordinate(), LevelForceModel.getRowSpacing(layout, index - 1));
        if (index + 1 < LevelForceModel.getRows(layout).length)
            sum += kernelValue(node.getY(), LevelForceModel.getRows(layout)[index + 1].getCoordinate(), LevelForceModel.getRowSpacing(layout, index));
        return sum;
    }

    /**
     *  The aggregated force.
     */
    public Position applyForce
            (ForceNode node, ForceContext context, ForceVector force) {
        // Forces are added to the vector, not assigned, so contributions already in it are kept.
        if (node.isDummy()) {
            force.addXYZ(sumNeighborForceX(node), 0f, 0f);
            if(Constants.mode==0) return force;
        }
        if (node.isLayered()) {
            force.addXYZ(0f, sumNeighborForceY(node), 0f);
        }
        return force;
    }
}

package graph.layout.force;

//-----------------------------------------------------------------------------
/**
 * A single force either attracting or repelling a layout node.
 */
public interface Force {

	/** Smallest distance used in force computations. */
	public static final double	MIN_DISTANCE	= 0.001;

    /**
     * Computes the force on the given layout node and stores it in the given vector.
     *
     * @param n  Layout node that a force has to be applied to
     * @param context settings of the layout the node belongs to
     * @param rc vector to apply this force to
     * @return   the resulting force vector
     */
	public Position applyForce(ForceNode n, ForceContext context, ForceVector rc);

}

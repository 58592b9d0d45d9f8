/*
 * Forwards each force application to whatever Force the ForceModel reports as its delegate,
 * looking the delegate up again on every call.
 */
package graph.layout.force;

/**
 *  A forwarding wrapper force.
 */
class ForwardingForce
        extends ForceApplier {

    private final ForceModel model;

    /**
     *  Constructor.
     */
    private ForwardingForce(ForceModel model) {
        super(model, null);
        this.model = model;
    }

    /**
     *  Passes the call on to the properly
     *  configured delegate.
     */
    protected void applyForce
            (ForceNode node, ForceContext context, ForceVector force) {
        ForceModel.delegate(model).applyForce(node, context, force);
    }

    /**
     * The access argument is not used.
     */
    ForwardingForce(ForceModel model, Placeholder access) {
        this(model);
    }

}

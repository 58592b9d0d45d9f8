/*
 * Lets a force decide, for each ForceContext, whether it applies and how strongly.
 */
package graph.layout.force;

/**
 *  Implementors enable and disable forces
 */
public interface ForceCondition {
    public boolean accepts(ForceContext context);

    public double strengthOf(ForceContext context);
}

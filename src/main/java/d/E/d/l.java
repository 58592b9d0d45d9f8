package d.E.d;

/**
 * The tree-model slot of a node-realizer configuration.
 */
public interface l {
}

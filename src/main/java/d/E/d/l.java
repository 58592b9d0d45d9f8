/*
 * The tree-model slot of a node-realizer configuration.
 */
package d.E.d;

public interface l {
}

/*
 * A node of a tree graph as DelegatingGraphAccessor reaches it: the GraphAccessor members it
 * forwards. Nothing in the tree creates one.
 */
package graph.treemodel;

abstract class GraphBase implements GraphAccessor {
}

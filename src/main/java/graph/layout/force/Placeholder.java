/*
 * Empty package-private class with no fields or behaviour.
 */
package graph.layout.force;

class Placeholder {
}

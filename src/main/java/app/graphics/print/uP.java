/*
 * A slot of a node-realizer configuration (see RealizerFactory).
 */
package app.graphics.print;

public interface uP {
}

/*
 * A walk over display items (see IterationFactory).
 */
package app.graphics.print;

interface Iteration {
}

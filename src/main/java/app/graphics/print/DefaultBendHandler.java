/*
 * The bend handler every rendering context gets by default.
 */
package app.graphics.print;

class DefaultBendHandler implements BendHandler {
}

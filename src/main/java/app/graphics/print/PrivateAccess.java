/*
 * Token of the package-level constructor (null will do).
 */
package app.graphics.print;

final class PrivateAccess {
}

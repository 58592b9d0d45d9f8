/*
 * The switch the force loops test: 0, the mode every loop and case statement is written for.
 */
package graph.layout.force;

final class Constants {

  static int mode = 0;
}

/*
 * The constraints a Sizer hands to the compaction context with each anchor query.
 */
package app.sizing;

public class Constraints {
}

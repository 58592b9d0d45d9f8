package app.sizing;

/**
 * The constraints a Sizer hands to the compaction context with each anchor query.
 */
public class Constraints {
}

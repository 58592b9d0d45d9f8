/*
 * Compares numbers.
 */
package app.util;

/**
 * Orders doubles with Double.compare, so NaN sorts above every other value.
 */
public class Doubles {
    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}

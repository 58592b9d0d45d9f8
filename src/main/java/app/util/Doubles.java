package app.util;

/**
 * Compares numbers.
 */
public class Doubles {
    public static int compare(double a, double b) {
        return Double.compare(a, b);
    }
}

/*
 * Response that is zero at or below x = 0.75 and rises linearly above it, reaching 1 at x = 1.
 */
package graph.layout.force;

class LinearKernel
        implements ResponseFunction {

    /**
     *  Computes p = 4*x-3.
     */
    public double evaluate(double x) {
        if (isClamped(x)) return 0d;
        return 4d * x - 3d;
    }

    /**
     *  A clamped cutoff.
     */
    public boolean isClamped(double x) {
        return (x <= 0.75f);
    }

    public String getName() {
        return "Linear 0.75";
    }

}

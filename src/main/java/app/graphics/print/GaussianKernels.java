/*
 * Precomputes ten Gaussian blur levels as ConvolveOps when the class loads. Each level has a
 * horizontal pass, a vertical one-dimensional pass and an equivalent square kernel. Kernel weights
 * come from Gaussian values averaged over each pixel cell, then normalized to sum to 1 so blurring
 * keeps overall brightness.
 */
package app.graphics.print;

import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;

final class GaussianKernels {
    static ConvolveOp[][] separableKernels;
    static ConvolveOp[] squareKernels;

    static {
        // sizes and sigmas pair up by index, so level 0 is a 5-wide kernel with sigma 0.5 and
        // level 9 is a 15-wide kernel with sigma 4.
        int[] sizes = new int[]{5, 7, 9, 9, 11, 11, 13, 13, 15, 15};
        double[] sigmas = new double[]{
            0.5D, 1.0D, 1.5D, 2.0D, 2.3300000000000001D, 2.6600000000000001D, 3.0D, 3.3300000000000001D, 3.6600000000000001D, 4.0D
        };
        separableKernels = new ConvolveOp[10][2];
        squareKernels = new ConvolveOp[10];

        for(int index = 0; index < separableKernels.length; ++index) {
            // Index 0 is a size-by-1 row kernel and index 1 is a 1-by-size column kernel; applying
            // both in turn gives the separable form of the blur.
            separableKernels[index][0] = new ConvolveOp(
                new Kernel(sizes[index], 1, kernel1D(sigmas[index], sizes[index])));
            separableKernels[index][1] = new ConvolveOp(
                new Kernel(1, sizes[index], kernel1D(sigmas[index], sizes[index])));
            squareKernels[index] = new ConvolveOp(new Kernel(sizes[index], sizes[index],
                                                            kernel2D(sigmas[index], sizes[index])));
        }

    }

    // Gaussian averaged over eleven samples across the unit cell around x.
    static double gaussian1D(double sigma, double x) {
        // The constant is 2 pi, giving the normal density's scale factor; the base used below is
        // e.
        double factor = 1.0D / (Math.sqrt(6.283185307179586D) * sigma);
        double sum = 0.0D;

        for(double sample = x - 0.5D; sample < x + 0.55D; sample += 0.1D) {
            sum += factor
                * Math.pow(Math.E, -(sample * sample) / (2.0D * sigma * sigma));
        }

        // Divides by 11 to average the positions x-0.5 through x+0.5 at steps of 0.1.
        sum /= 11.0D;
        return sum;
    }

    // Gaussian averaged over an 11x11 sample grid across the unit cell around (x, y).
    static double gaussian2D(double sigma, double x, double y) {
        double factor = 1.0D / (6.283185307179586D * sigma * sigma);
        double sum = 0.0D;

        for(double sampleY = y - 0.5D; sampleY < y + 0.55D; sampleY += 0.1D) {
            for(double sampleX = x - 0.5D; sampleX < x + 0.55D; sampleX += 0.1D) {
                sum += factor
                        * Math.pow(
                            Math.E,
                            -(sampleX * sampleX + sampleY * sampleY) / (2.0D * sigma * sigma));
            }
        }

        sum /= 121.0D;
        return sum;
    }

    static float[] kernel1D(double sigma, int size) {
        float[] kernel = new float[size];
        float sum = 0.0F;

        float value;
        for(int index = 0; index < size; sum += value) {
            // Sample positions are index minus half of size - 1, so for size 5 they are -2, -1,
            // 0, 1 and 2. The loop's update clause adds each value to sum after it is
            // stored.
            value = (float) gaussian1D(sigma, index - (size - 1) * 0.5D);
            kernel[index] = value;
            ++index;
        }

        for(int index = 0; index < kernel.length; ++index) {
            kernel[index] /= sum;
        }

        return kernel;
    }

    static float[] kernel2D(double sigma, int size) {
        float[] kernel = new float[size * size];
        float sum = 0.0F;

        for(int row = 0; row < size; ++row) {
            for(double column = 0.0D; column < size; ++column) {
                double x = column - (size - 1) * 0.5D;
                double y = row - (size - 1) * 0.5D;
                float value = (float) gaussian2D(sigma, x, y);
                // Uses row-major order, the layout java.awt.image.Kernel expects for its data
                // array.
                kernel[(int) column + row * size] = value;
                sum += value;
            }
        }

        for(int index = 0; index < kernel.length; ++index) {
            kernel[index] /= sum;
        }

        return kernel;
    }
}

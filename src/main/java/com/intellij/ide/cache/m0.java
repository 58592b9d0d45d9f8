/*
 * Seed helper: written only so that the classes that use it compile and load. It derives a long from
 * its arguments and holds no real key.
 */
package com.intellij.ide.cache;

public class m0 {
    private final long value;

    private m0(long value) {
        this.value = value;
    }

    public static m0 a(long a, long b, Object o) {
        return new m0(a ^ b);
    }

    public long a(long x) {
        return value ^ x;
    }
}

/*
 * Seed helper: written only so that the classes that use it compile and load. It derives a long from
 * its arguments and holds no real key.
 */
package com.intellij.ide.cache;

public class InternedHashNode {
  private final long value;

  private InternedHashNode(long value) {
    this.value = value;
  }

  public static InternedHashNode create(long a, long b, Object o) {
    return new InternedHashNode(a ^ b);
  }

  public long advance(long x) {
    return value ^ x;
  }
}

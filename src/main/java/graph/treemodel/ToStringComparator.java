/*
 * Orders objects by the natural order of their toString() results, so "10" sorts before "9".
 */
package graph.treemodel;

import java.util.Comparator;

/**
 * A <code>Comparator</code> that compares objects using their string 
 * representation.
 */
class ToStringComparator implements Comparator {
  /**
   * Compares its two arguments for order. 
   * @param o1 the first object to be compared.
   * @param o2 the second object to be compared.
   * @return a negative integer, zero, or a positive integer as the first 
   * argument is less than, equal to, or greater than the second.
   */
  public int compare(Object o1, Object o2) {
    // A null argument throws NullPointerException from toString.
    return o1.toString().compareTo(o2.toString());
  }
}

/*
 * Registry keys of grouped graphs.
 */
package graph.layout.group;

public class GroupKeys {

  /** A node map: the group node that holds a node; top-level nodes have none. */
  public static final Object PARENT_KEY = "GroupKeys.PARENT_KEY";

  /** A node map: the Margins of a group node. */
  public static final Object MARGINS_KEY = "GroupKeys.MARGINS_KEY";
}

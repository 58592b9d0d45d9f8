/*
 * Registry keys of PaddedLayout.
 */
package graph.layout.force;

public class PaddingKeys {

  /** A boolean node map: the group nodes whose children are fitted inside them. */
  public static final Object PADDED_GROUP_KEY = "PaddingKeys.PADDED_GROUP_KEY";
}

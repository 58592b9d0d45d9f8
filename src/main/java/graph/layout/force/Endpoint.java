/*
 * Immutable pairing of an element, a SpringEdges owner and a byte kind. It has accessors for the
 * element and for whether the kind is HEAD. All three fields are final and are set only by the
 * constructor.
 */
package graph.layout.force;

//-----------------------------------------------------------------------------
/**
 * An <code>Endpoint</code> pairs an element with a kind for a
 * {@link SpringEdges} instance.
 */
class Endpoint {
  // -- Fields --
  /** Kind of a head endpoint. */
  public static final byte HEAD = 0;

  /** Kind of a tail endpoint. */
  public static final byte TAIL = 1;

  /** The element associated with this Endpoint. */
  private final ForceNode node;

  /** The kind of this Endpoint. */
  private final byte kind;

  /** The SpringEdges object associated with this Endpoint. */
  private final SpringEdges owner;

  // -- Constructors --

  /**
   * Creates a new Endpoint for the given SpringEdges of a given kind for a
   * given element.
   * 
   * @param springEdges the SpringEdges.
   * @param node the Element for this Endpoint.
   * @param type the kind of this Endpoint.
   */
  Endpoint(SpringEdges springEdges, ForceNode node, byte type) {
    this.owner = springEdges;
    this.node = node;
    // The type byte is stored as given, without checking it against HEAD or TAIL.
    this.kind = type;
  }

  // -- Endpoint API --

  /**
   * Returns the Element for this Endpoint.
   * 
   * @return the Element.
   */
  public ForceNode getNode() {
    return node;
  }

  /**
   * Returns true if this Endpoint is a head endpoint, false for a tail
   * endpoint.
   * 
   * @return true if this a head endpoint; false if a tail endpoint.
   */
  public boolean isHead() {
    // Any kind other than HEAD, including bytes other than TAIL, reads as a tail.
    return kind == HEAD;
  }
}

/*
 * What earlier stages recorded about edges: a moved flag per edge index, the original edge of
 * each reversed edge, and the partner edge each edge was mapped to.
 */
package app.hierarchy;

import app.lookup.Edge;
import app.lookup.PropertyMap;

public class EdgeInfo {
    private final boolean[] movedFlags;
    private final PropertyMap originals;
    private final PropertyMap partners;

    public EdgeInfo(boolean[] movedFlags, PropertyMap originals, PropertyMap partners) {
        this.movedFlags = movedFlags;
        this.originals = originals;
        this.partners = partners;
    }

    public boolean[] getMovedFlags() {
        return movedFlags;
    }

    /** The edge e stands for reversed, or e itself when it is not reversed. */
    public Edge getOriginal(Edge e) {
        return isReversed(e) ? (Edge) originals.get(e) : e;
    }

    public boolean isReversed(Edge e) {
        return originals.get(e) != null;
    }

    public Edge map(Edge e) {
        return (Edge) partners.get(e);
    }
}

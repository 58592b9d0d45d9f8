/*
 * One end of a lane. When the combiner rules merge lanes they link ends with directed, weighted
 * links, kept in one of the EdgeRouter's two groups.
 */
package app.layout;

import java.util.List;

class Endpoint {

    /** Adds a link from one end to the other to the group. */
    static void link(List group, Endpoint from, Endpoint to, int weight) {
        group.add(new Link(from, to, weight));
    }

    static void connect(List group, Endpoint from, Endpoint to, int weight) {
        link(group, from, to, weight);
    }

    /** A directed link between two ends. */
    static class Link {
        final Endpoint from;
        final Endpoint to;
        final int weight;

        Link(Endpoint from, Endpoint to, int weight) {
            this.from = from;
            this.to = to;
            this.weight = weight;
        }
    }
}

/*
 * The metrics of the edges, read from a map of edge to EdgeMetric.
 */
package app.graph.compaction;

import app.lookup.Edge;
import app.lookup.PropertyMap;

public class EdgeMetrics {
    private final PropertyMap metrics;

    public EdgeMetrics(PropertyMap metrics) {
        this.metrics = metrics;
    }

    /**
     * The edge's metric, or null when it has none.
     */
    public EdgeMetric getMetric(Edge e) {
        return (EdgeMetric) metrics.get(e);
    }
}

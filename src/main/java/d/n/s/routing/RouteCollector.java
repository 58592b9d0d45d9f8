/*
 * Collects the route entries of one target, and one label per entry naming its edge's id. There
 * are no labels (null) until the first entry.
 */
package d.n.s.routing;

import app.lookup.Edge;
import app.lookup.NodeList;

class RouteCollector {
    final NodeList entries = new NodeList();
    private NodeList labels;

    void add(RouteEntry entry, Edge e, int id) {
        entries.add(entry);

        if (labels == null)
            labels = new NodeList();

        labels.add(new RouteLabel(String.valueOf(id)));
    }

    NodeList getLabels() {
        return labels;
    }
}

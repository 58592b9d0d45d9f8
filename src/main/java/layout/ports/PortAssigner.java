/*
 * Assigns the ports the config gives (a map from edge to the Point of its start, relative to the
 * source centre) to the edges the graph holds when the assigner is built. A null config assigns
 * none.
 */
package layout.ports;

import app.geom.Point;
import app.layout.LayoutGraph;
import app.lookup.EdgeCursor;
import app.lookup.PropertyHolder;
import app.lookup.PropertyMap;

public class PortAssigner {

  public PortAssigner(PropertyHolder graph, Object config){
    if(config == null) return;

    for(EdgeCursor ec = graph.edges(); ec.valid(); ec.next()){
      Point port = (Point)((PropertyMap)config).get(ec.edge());
      if(port != null) ((LayoutGraph)graph).setPortOffset(ec.edge(), port);
    }
  }
}

/*
 * Builds the shape of a subtree bottom-up. placeSubtree appends each child's shape to a new parent
 * shape and links it through an edge connector. assignPorts then fixes the node's ports according
 * to the mode and port spec, and updates the shape. createPlacer wraps this placer and a node in a
 * PlacerLayouter.
 */
package app.geometry;

import app.lookup.Edge;
import app.lookup.EdgeCursor;
import app.lookup.Node;
import app.layout.LayoutGraph;
import app.layout.PortSpec;

public class Placer
        extends AbstractPlacer {
    public Placer() {
        super(PlacerStyle.DEFAULT);
    }

    protected byte getMode(final Node node) {
        // Returns the same value for every node, and that value matches none of the cases in
        // assignPorts.
        return -2;
    }

    protected SubtreeShape placeSubtree(Node node, byte mode) {
        SubtreeShape shape = createParentShape(node);

        // node has no children => do final port assignment now.
        if (node.outDegree() == 0) {
            this.assignPorts(node, mode, shape);
            return shape;
        }

        EdgeCursor ec = node.outEdges();
        while (ec.isValid()) {
            Edge edge = ec.edge();
            // Each child's shape is appended before its connector is created, and updated before
            // the connector is finished.
            SubtreeShape childShape = getChildShape(edge.target());
            shape.append(childShape);
            EdgeConnector connector = createConnector(edge, childShape);
            // Every connector starts with direction 0, whatever the mode.
            connector.setDirection(0);
            childShape.update();
            connector.finish();
            ec.next();
        }
        assignPorts(node, mode, shape);
        return shape;
    }

    private void assignPorts(final Node node, final byte mode, final SubtreeShape shape) {
        // A node without incoming edges gets no port assignment and no shape update here.
        if (node.firstInEdge() == null) {
            return;
        }
        // Each mode fixes ports for three of the four side codes and then finishes in its own
        // direction. A side code without a case fixes nothing, and a mode outside 0 to 3 skips
        // both steps and only updates the shape.
        final PortSpec portSpec = getPortSpec(node);
        final PortAssigner assigner =
                createPortAssigner(node, shape);

        // the port side of the node decides which ports are fixed for the mode
        switch (mode) {
            case 0:
                switch (portSpec.getSide()) {
                    case 2:
                        assigner.fixRight(0,
                                true);
                        assigner.fixBottom(0,
                                true);
                        break;
                    case 4:
                        assigner.fixTop(0,
                                true);
                        break;
                    case 8:
                        assigner.fixBottom(0,
                                true);
                        break;
                }
                assigner.finishDown(1);
                break;
            case 1:
                switch (portSpec.getSide()) {
                    case 1:
                        assigner.fixLeft(1,
                                true);
                        break;
                    case 2:
                        assigner.fixRight(0,
                                true);
                        break;
                    case 8:
                        assigner.fixBottom(0,
                                true);
                        assigner.fixLeft(1,
                                true);
                        break;
                }
                assigner.finishUp(1);
                break;
            case 2:
                switch (portSpec.getSide()) {
                    case 1:
                        assigner.fixLeft(0,
                                true);
                        assigner.fixBottom(1,
                                true);
                        break;
                    case 4:
                        assigner.fixTop(0,
                                true);
                        break;
                    case 8:
                        assigner.fixBottom(1,
                                true);
                        break;
                }
                assigner.finishLeft(1);
                break;
            case 3:
                switch (portSpec.getSide()) {
                    case 1:
                        assigner.fixLeft(0,
                                true);
                        break;
                    case 2:
                        assigner.fixRight(0,
                                true);
                        break;
                    case 4:
                        assigner.fixTop(0,
                                true);
                        assigner.fixLeft(1, true);
                        break;
                }
                assigner.finishRight(1);
                break;
        }
        // Runs for every mode, including unmatched ones.
        shape.update();
    }


    public Layouter createPlacer(GraphLayouter graphLayouter,
                                             LayoutGraph graph,
                                             Node node) {
        // The graph layouter and graph arguments are not used.
        return new PlacerLayouter(this, node);
    }
}

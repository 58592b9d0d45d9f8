/*
 * Base of the subtree placers. createNodeLayout keeps the port sides and the shape store of the
 * run and hands the node to placeSubtree; the factory methods give placeSubtree the parent shape,
 * the children's shapes, the edge connectors, the port spec and the port assigner. Every node
 * gets the top side (4) as its port side.
 */
package app.geometry;

import app.layout.LayoutGraph;
import app.layout.PortSpec;
import app.lookup.Edge;
import app.lookup.GraphSide;
import app.lookup.Node;
import app.lookup.PropertyMap;

public abstract class AbstractPlacer implements ShapedSpec {
    private PropertyMap sides;
    private PropertyMap shapes;
    private LayoutGraph graph;

    protected AbstractPlacer(PlacerStyle style) {
    }

    public void placeNode(Node node, GraphSide sides) {
        sides.set(node, new PortSpec((byte) 4));
    }

    public SubtreeLayout createNodeLayout(PropertyMap sides, PropertyMap shapes, LayoutGraph graph, Node node, byte mode) {
        this.sides = sides;
        this.shapes = shapes;
        this.graph = graph;
        return placeSubtree(node, mode);
    }

    public Shape getShape() {
        return Shape.DEFAULT;
    }

    protected abstract SubtreeShape placeSubtree(Node node, byte mode);

    SubtreeShape createParentShape(Node node) {
        return new SubtreeShape(graph, node);
    }

    SubtreeShape getChildShape(Node node) {
        return (SubtreeShape) shapes.get(node);
    }

    EdgeConnector createConnector(Edge edge, SubtreeShape child) {
        return new EdgeConnector(graph, edge, child);
    }

    PortSpec getPortSpec(Node node) {
        return (PortSpec) sides.get(node);
    }

    PortAssigner createPortAssigner(Node node, SubtreeShape shape) {
        return new PortAssigner(graph, node);
    }
}

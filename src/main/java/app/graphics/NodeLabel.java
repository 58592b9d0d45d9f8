package app.graphics;

import app.layout.NodeLabelModel;
import app.lookup.Node;

/**
 * The display label of a node, placed by its label model with the model's parameter.
 */
public class NodeLabel {
    private final Node owner;
    private NodeLabelModel model;
    private Object modelParameter;

    public NodeLabel(Node owner) {
        this.owner = owner;
    }

    public Node getOwner() {
        return owner;
    }

    public NodeLabelModel getLabelModel() {
        return model;
    }

    public void setLabelModel(NodeLabelModel model, Object parameter) {
        this.model = model;
        this.modelParameter = parameter;
    }
}

/*
 * The display label of a node, placed by its label model with the model's parameter.
 */
package app.graphics.print;

import app.layout.NodeLabelModel;

public class NodeLabel {
    private NodeLabelModel model;
    private Object modelParameter;

    public NodeLabelModel getLabelModel() {
        return model;
    }

    public void setLabelModel(NodeLabelModel model, Object parameter) {
        this.model = model;
        this.modelParameter = parameter;
    }
}

/*
 * The display label of an edge, placed by its label model with the model's parameter.
 */
package app.graphics.print;

import app.layout.EdgeLabelModel;

public class EdgeLabel {
    private EdgeLabelModel model;
    private Object modelParameter;

    public EdgeLabelModel getLabelModel() {
        return model;
    }

    public void setLabelModel(EdgeLabelModel model, Object parameter) {
        this.model = model;
        this.modelParameter = parameter;
    }
}

package app.layout;

/**
 * The way a node label is placed; the label holds the model with a model parameter.
 */
public interface NodeLabelModel {
}

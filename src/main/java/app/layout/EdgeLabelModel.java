package app.layout;

/**
 * The way a edge label is placed; the label holds the model with a model parameter.
 */
public interface EdgeLabelModel {
}

/*
 * The way an edge label is placed; the label holds the model with a model parameter.
 */
package app.layout;

public interface EdgeLabelModel {
}

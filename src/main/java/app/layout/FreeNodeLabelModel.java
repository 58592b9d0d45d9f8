package app.layout;

/**
 * A node label model that lets the label sit anywhere; layouters leave such labels as they are.
 */
public class FreeNodeLabelModel implements NodeLabelModel {
}

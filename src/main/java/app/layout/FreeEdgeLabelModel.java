package app.layout;

/**
 * A edge label model that lets the label sit anywhere; layouters leave such labels as they are.
 */
public class FreeEdgeLabelModel implements EdgeLabelModel {
}

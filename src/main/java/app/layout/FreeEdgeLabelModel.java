/*
 * A edge label model that lets the label sit anywhere; layouters leave such labels as they are.
 */
package app.layout;

public class FreeEdgeLabelModel implements EdgeLabelModel {
}

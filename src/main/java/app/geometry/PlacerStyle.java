/*
 * The style a placer is made with. DEFAULT is the one style there is.
 */
package app.geometry;

public class PlacerStyle {
    public static final PlacerStyle DEFAULT = new PlacerStyle();
}

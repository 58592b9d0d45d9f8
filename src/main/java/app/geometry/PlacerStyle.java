/*
 * The style a placer is made with. A style with a grid strategy makes GraphLayouter place the
 * children of the placer's nodes on the unit grid with that strategy; DEFAULT has none.
 */
package app.geometry;

public class PlacerStyle {
    public static final PlacerStyle DEFAULT = new PlacerStyle(null);

    final BaseLayoutStrategy strategy;

    PlacerStyle(BaseLayoutStrategy strategy) {
        this.strategy = strategy;
    }
}

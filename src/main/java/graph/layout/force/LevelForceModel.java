/*
 * The layers (along x) and rows (along y) of a layered layout, and the layer and row of each force
 * node. The spacing between two neighbouring levels is the free room between their sizes.
 */
package graph.layout.force;

import java.util.HashMap;
import java.util.Map;

class LevelForceModel {

  private final Layer[] layers;
  private final Layer[] rows;
  private final Map<ForceNode, Entry> entries = new HashMap<>();

  LevelForceModel(Layer[] layers, Layer[] rows) {
    this.layers = layers;
    this.rows = rows;
  }

  void put(ForceNode node, int layer, int row) {
    entries.put(node, new Entry(layers[layer], rows[row]));
  }

  Entry nodeOf(ForceNode node) {
    return entries.get(node);
  }

  static Layer[] getLayers(LevelForceModel model) {
    return model.layers;
  }

  static Layer[] getRows(LevelForceModel model) {
    return model.rows;
  }

  static double getSpacing(LevelForceModel model, int i) {
    return gap(model.layers, i);
  }

  static double getRowSpacing(LevelForceModel model, int i) {
    return gap(model.rows, i);
  }

  /** The room between levels i and i+1. */
  private static double gap(Layer[] levels, int i) {
    return levels[i + 1].getCoordinate() - levels[i].getCoordinate()
        - (levels[i].size.getWidth() + levels[i + 1].size.getWidth()) / 2;
  }

  static class Entry {
    private final Layer layer;
    private final Layer row;

    Entry(Layer layer, Layer row) {
      this.layer = layer;
      this.row = row;
    }

    Layer getLayer() {
      return layer;
    }

    Layer getRow() {
      return row;
    }
  }
}

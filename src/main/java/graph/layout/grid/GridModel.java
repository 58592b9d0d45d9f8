/*
 * The rows and columns of a graph's grid. A graph has a grid when its MODEL_KEY map gives one for
 * the graph; its NODE_ENTRY_KEY map gives each node's NodeEntry.
 */
package graph.layout.grid;

import app.layout.LayoutGraph;
import app.lookup.NodeList;
import app.lookup.PropertyMap;

public class GridModel {

  public static final Object MODEL_KEY = "GridModel.MODEL_KEY";
  public static final Object NODE_ENTRY_KEY = "GridModel.NODE_ENTRY_KEY";

  private final NodeList rows = new NodeList();
  private final NodeList columns = new NodeList();

  /** The grid of graph, or null. */
  public static GridModel getModel(LayoutGraph graph) {
    PropertyMap models = graph.getPropertyMap(MODEL_KEY);
    return models == null ? null : (GridModel) models.get(graph);
  }

  /** Adds a row below the others. */
  public Row addRow(double minHeight, double topMargin, double bottomMargin) {
    Row row = new Row(rows.size(), minHeight, topMargin, bottomMargin);
    rows.add(row);
    return row;
  }

  /** Adds a column right of the others. */
  public Column addColumn(double minWidth, double leftMargin, double rightMargin) {
    Column column = new Column(columns.size(), minWidth, leftMargin, rightMargin);
    columns.add(column);
    return column;
  }

  public Row getRow(int index) {
    return (Row) rows.toArray(new Object[0])[index];
  }

  public Column getColumn(int index) {
    return (Column) columns.toArray(new Object[0])[index];
  }

  public NodeList getRows() {
    return rows;
  }

  public NodeList getColumns() {
    return columns;
  }
}

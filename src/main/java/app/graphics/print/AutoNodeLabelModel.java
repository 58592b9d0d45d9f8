/*
 * The node label model of labels that the layouter places itself. Its parameter is the label's
 * offset from where the layouter puts it, none by default.
 */
package app.graphics.print;

import app.geom.Point;
import app.layout.NodeLabelModel;

public class AutoNodeLabelModel implements NodeLabelModel {
    public Object createDefaultParameter() {
        return new Point(0, 0);
    }
}

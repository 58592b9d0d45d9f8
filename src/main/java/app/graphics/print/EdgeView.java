/*
 * The display of an edge: its labels, in the order they were added.
 */
package app.graphics.print;

import java.util.ArrayList;
import java.util.List;

public class EdgeView {
    private final List<EdgeLabel> labels = new ArrayList<>();

    public int labelCount() {
        return labels.size();
    }

    public EdgeLabel getLabel(int index) {
        return labels.get(index);
    }

    public void addLabel(EdgeLabel label) {
        labels.add(label);
    }
}

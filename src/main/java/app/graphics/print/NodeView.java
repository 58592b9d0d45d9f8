/*
 * The display of a node: its labels, in the order they were added.
 */
package app.graphics.print;

import java.util.ArrayList;
import java.util.List;

public class NodeView {
    private final List<NodeLabel> labels = new ArrayList<>();

    public int labelCount() {
        return labels.size();
    }

    public NodeLabel getLabel(int index) {
        return labels.get(index);
    }

    public void addLabel(NodeLabel label) {
        labels.add(label);
    }
}

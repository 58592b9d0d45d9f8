/*
 * Pairs an edge with a border flag, both fixed at construction, and carries a mutable double
 * value. That value reads 0.0 until setValue is called.
 */
package app.layout;

import app.lookup.Edge;

class NodeState {
    private final Edge edge;
    private final boolean border;
    private double value;
    
    
    NodeState(Edge edge, boolean border) {
        this.edge = edge;
        this.border = border;
    }
    
    public Edge getEdge() {
        return edge;
    }

    public boolean isBorder() {
        return border;
    }

    public double getValue() {
        return value;
    }
    
    public void setValue(double value) {
        this.value = value;
    }
}

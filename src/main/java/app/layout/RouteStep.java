/*
 * One step of an edge's route at one of its ends: its type and whether it is fixed.
 */
package app.layout;

public class RouteStep {
    private final int type;
    private final boolean fixed;

    public RouteStep(int type, boolean fixed) {
        this.type = type;
        this.fixed = fixed;
    }

    public int getType() {
        return type;
    }

    public boolean isFixed() {
        return fixed;
    }
}
